/*
 * Wraps an existing InputFrameSink so B4A code can push frames into it with Handle.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameSink;

@BA.ShortName("InputFrameSink")
public class InputFrameSinkWrarpper extends AbsObjectWrapper<InputFrameSink> {
	
	private InputFrameSink sink;
	
	/**
	 * Adopts the given sink, such as a throttler's input, and returns it.
	 */
	public InputFrameSink Initialize (BA ba,InputFrameSink throttler) {
		sink= throttler;
		setObject(sink);
		return sink;
	}
	
	public void Handle (BA ba,InputFrameWrapper frame) {
		getObject().handle(frame.getObject());
	}

}
