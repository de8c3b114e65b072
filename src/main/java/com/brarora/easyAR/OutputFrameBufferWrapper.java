/*
 * Wraps an EasyAR OutputFrameBuffer. Initialize creates it, input exposes its sink for output
 * frames, signaloutput wraps its signal source, and peek returns a frame from it.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.OutputFrame;
import cn.easyar.OutputFrameBuffer;
import cn.easyar.OutputFrameSink;

@BA.ShortName("OutputFrameBuffer")
public class OutputFrameBufferWrapper extends AbsObjectWrapper<OutputFrameBuffer> {
	
	private OutputFrameBuffer oFrameBuffer;
	private BA mba;
	private String mEventName;
	
	public void Initialize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		oFrameBuffer = OutputFrameBuffer.create();
		setObject(oFrameBuffer);
	}
	
	/**
	 * The wrapper is built around the buffer itself, while ConvertToWrapper is passed the buffer's
	 * signal output.
	 */
	public SignalSourceWrapper signaloutput (BA ba) {
		return (SignalSourceWrapper)(ConvertToWrapper((new SignalSourceWrapper(getObject())),getObject().signalOutput()));
	}
	
	public OutputFrameSink input (BA ba) {
		return getObject().input();
	}
	
	/**
	 * Returns the result of the buffer's peek unchanged.
	 */
	public OutputFrame peek (BA ba) {
		return getObject().peek();
	}

}
