/*
 * Takes the signal output of an easyAR output-frame buffer, stores it as the wrapped object in the
 * constructor, and lets B4A code connect it to a signal sink.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.OutputFrameBuffer;
import cn.easyar.SignalSink;
import cn.easyar.SignalSource;

public class SignalSourceWrapper extends AbsObjectWrapper<SignalSource> {

	private SignalSource signalsource;

	public SignalSourceWrapper(OutputFrameBuffer oFrameBuffer){

		signalsource=oFrameBuffer.signalOutput();
		setObject(signalsource);
	}

	public void connect1(final BA ba,final SignalSink signalSink){
		getObject().connect(signalSink);
	}


}
