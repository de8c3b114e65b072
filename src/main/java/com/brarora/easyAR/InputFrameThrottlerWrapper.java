/*
 * Wraps an EasyAR InputFrameThrottler. Initialize creates it, input and signalInput expose its
 * sinks, and output wraps its source.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameSink;
import cn.easyar.InputFrameThrottler;
import cn.easyar.SignalSink;

@BA.ShortName("InputFrameThrottler")
@BA.ActivityObject
public class InputFrameThrottlerWrapper extends AbsObjectWrapper<InputFrameThrottler> {
	
	private InputFrameThrottler throttler;
	private BA mba;
	private String mEventName;
	
	public void Initialize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		throttler = InputFrameThrottler.create();
		setObject(throttler);
	}
	
	/**
	 * Reads the throttler field directly and takes no BA argument.
	 */
	public InputFrameSourceWrapper output () {
		return (InputFrameSourceWrapper)(ConvertToWrapper((new InputFrameSourceWrapper(throttler.output())),throttler.output()));
	}
	
	/**
	 * Returns the throttler's signal sink unchanged.
	 */
	public SignalSink signalInput (BA ba) {
		return getObject().signalInput();
	}
	
	public InputFrameSink input (BA ba) {
		return getObject().input();
	}

}
