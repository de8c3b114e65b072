/*
 * Gives B4A code access to one easyAR output frame: its input frame, its results as a B4A List,
 * and disposal. setoFrame sets both the field and the wrapped object. InputFrame reads the field,
 * while Dispose and Results go through the wrapped object.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import cn.easyar.InputFrame;
import cn.easyar.OutputFrame;

@BA.ShortName("OutputFrame")
public class OutputFrameWrapper extends AbsObjectWrapper<OutputFrame>{

	private OutputFrame oFrame;

	public void Initialize(final BA ba) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		Class cls=Class.forName("cn.easyar.OutputFrame");
		oFrame=(OutputFrame)cls.newInstance();
	}

	public OutputFrame getoFrame() {
		return oFrame;
	}


	public void setoFrame(final OutputFrame oframe) {
		this.oFrame=oframe;
		setObject(oFrame);

	}

	public InputFrame InputFrame(final BA ba){
		return oFrame.inputFrame();
	}

	public void Dispose(final BA ba){
		getObject().dispose();
	}

	public List Results(final BA ba){
		List results=new List();
		results.Initialize();
		// Copies the results in order into a newly initialized List; an empty result list gives an
		// empty List.
		for(int i=0;i<getObject().results().size();i++){
			results.Add(getObject().results().get(i));
		}

		return results;
	}
}
