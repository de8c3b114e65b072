/*
 * Drives an easyAR surface tracker from B4A code. Initialize creates it and sets the wrapped
 * object, inputFrameSink gives the point where input frames go in, and outputFrameSource wraps its
 * output for connecting onward. StartTracker and StopTracker control processing and Dispose
 * releases it. Initialize must come first.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameSink;
import cn.easyar.SurfaceTracker;

@BA.ShortName("SurfaceTracker")
@BA.ActivityObject
public class SurfaceTrackerWrapper extends  AbsObjectWrapper<SurfaceTracker> {

	private SurfaceTracker tracker;
	private BA mba;
	private String mEventName;

	public void Initialize(final BA ba,String EventName){
		mba=ba;
		mEventName=EventName.toLowerCase(BA.cul);
		tracker=SurfaceTracker.create();
		setObject(tracker);

	}

	public OutputFrameSourceWrapper outputFrameSource(final BA ba){
		return (OutputFrameSourceWrapper)AbsObjectWrapper.ConvertToWrapper(new OutputFrameSourceWrapper(getObject().outputFrameSource()), getObject().outputFrameSource());
	}

	public boolean StartTracker(final BA ba){
		// Returns start()'s boolean result as is.
		return getObject().start();
	}
	public InputFrameSink inputFrameSink(final BA ba ){
		return getObject().inputFrameSink();
	}
	public void Dispose(final BA ba ){
		getObject().dispose();
	}

	public void StopTracker(final BA ba){
		getObject().stop();
	}

}
