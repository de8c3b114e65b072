/*
 * Exposes an easyAR output-frame fork to B4A code. Initialize builds a fork and stores it as the
 * wrapped object. input hands out the sink that feeds the fork, and output wraps one numbered
 * branch as a source. Call Initialize before input or output.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.OutputFrameFork;
import cn.easyar.OutputFrameSink;

@BA.ShortName("OutputFrameFork")
public class OutputFrameForkWrapper extends AbsObjectWrapper<OutputFrameFork>{

	private OutputFrameFork outputFrameFork;
	private BA mba;
	private String mEventName;


	public void Initialize(final BA ba,String EventName){
		mba=ba;
		mEventName=EventName.toLowerCase(BA.cul);
		// The count sets how many output branches the fork has, and output(index) addresses them
		// by index.
		outputFrameFork=OutputFrameFork.create(2);
		setObject(outputFrameFork);
	}

	public OutputFrameSink input(final BA ba){
		return getObject().input();
	}

	public OutputFrameSourceWrapper output(final BA ba,int index){
		return (OutputFrameSourceWrapper)AbsObjectWrapper.ConvertToWrapper(new OutputFrameSourceWrapper(outputFrameFork.output(index)), outputFrameFork.output(index));
	}


}
