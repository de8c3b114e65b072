/*
 * Wraps an EasyAR InputFrameFork. Initiallize creates the fork, input exposes its sink for
 * upstream connection, and output wraps one of its sources for downstream use.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameFork;
import cn.easyar.InputFrameSink;

@BA.ShortName("InputFrameFork")
@BA.ActivityObject
public class InputFrameForkWrapper extends AbsObjectWrapper<InputFrameFork> {
	
	private InputFrameFork inputFrameFork;
	private BA mba;
	private String mEventName;
	
	public void Initiallize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		// The argument 2 is passed unchanged to InputFrameFork.create.
		inputFrameFork = InputFrameFork.create(2);
		setObject(inputFrameFork);
	}
	
	public InputFrameSink input (BA ba) {
		return getObject().input();
	}
	
	public InputFrameSourceWrapper output (int Index) {
		// The fork's output at Index is wrapped in InputFrameSourceWrapper and then passed through
		// ConvertToWrapper.
		return (InputFrameSourceWrapper)ConvertToWrapper(new InputFrameSourceWrapper(getObject().output(Index)),getObject().output(Index));
	}

}
