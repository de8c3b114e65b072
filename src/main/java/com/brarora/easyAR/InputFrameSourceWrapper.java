/*
 * Wraps an InputFrameSource so B4A can connect it to a sink; the other wrappers here build it
 * around their outputs.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameSink;
import cn.easyar.InputFrameSource;

public class InputFrameSourceWrapper extends AbsObjectWrapper<InputFrameSource> {
	
	private InputFrameSource inputframesource;
	
	/**
	 * Sets the wrapped object right away, so the wrapper works without an Initialize call.
	 */
	public InputFrameSourceWrapper(InputFrameSource inputFrameSource) {
		this.inputframesource= inputFrameSource;
		setObject(inputframesource);
	}
	
	public void connect (BA ba,InputFrameSink inputFrameSink){
		getObject().connect(inputFrameSink);
	}

}
