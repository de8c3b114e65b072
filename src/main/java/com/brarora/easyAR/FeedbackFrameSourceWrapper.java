/*
 * Exposes the feedback frame output of an InputFrameToFeedbackFrameAdapter to B4A; the source is
 * read from the adapter once, at construction, and connect passes a sink straight to it.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.FeedbackFrameSink;
import cn.easyar.FeedbackFrameSource;
import cn.easyar.InputFrameToFeedbackFrameAdapter;

/**
 * Wraps the adapter's feedback frame output, so it can be connected to a tracker's feedback sink.
 */
public class FeedbackFrameSourceWrapper extends AbsObjectWrapper<FeedbackFrameSource> {

	private FeedbackFrameSource feedbackframesource;

	public FeedbackFrameSourceWrapper(InputFrameToFeedbackFrameAdapter adapter) {
		this.feedbackframesource = adapter.output();
		setObject(feedbackframesource);
	}

	/**
	 * From now on, feedback frames from this source are delivered to feedbackFrameSink.
	 */
	public void connect (BA ba,FeedbackFrameSink feedbackFrameSink){
		// The ba argument is not used.
		getObject().connect(feedbackFrameSink);
	}

}
