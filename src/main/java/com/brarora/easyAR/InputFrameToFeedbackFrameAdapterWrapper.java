/*
 * Wraps an EasyAR InputFrameToFeedbackFrameAdapter. Input frames go in through input and output
 * frames through sideInput. output wraps the adapter itself in a FeedbackFrameSourceWrapper.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameSink;
import cn.easyar.InputFrameToFeedbackFrameAdapter;
import cn.easyar.OutputFrameSink;

@BA.ShortName("InputFrameToFeedbackFrameAdapter")
public class InputFrameToFeedbackFrameAdapterWrapper extends AbsObjectWrapper<InputFrameToFeedbackFrameAdapter> {

	private InputFrameToFeedbackFrameAdapter i2FAdapter;
	private BA mba;
	private String mEventName;
	
	public void Initialize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		i2FAdapter = InputFrameToFeedbackFrameAdapter.create();
		setObject(i2FAdapter);
	}
	
	public InputFrameSink input (BA ba) {
		return getObject().input();
	}
	
	/**
	 * sideInput takes output frames, unlike input, which takes input frames.
	 */
	public OutputFrameSink sideInput (BA ba) {
		return getObject().sideInput();
	}
	
	/**
	 * Passes the adapter object, not a source taken from it, and does not use ConvertToWrapper.
	 */
	public FeedbackFrameSourceWrapper output () {
		return new FeedbackFrameSourceWrapper(i2FAdapter);
	}
}
