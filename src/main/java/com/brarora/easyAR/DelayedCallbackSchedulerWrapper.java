/*
 * Wraps a DelayedCallbackScheduler, whose object ARVideoPlayer.Open hands to the library for
 * status callbacks. RunOne runs at most one queued callback and returns whether it did, so callers
 * loop until it returns false. Initialize must run first.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.DelayedCallbackScheduler;

@BA.ShortName("DelayedCallbackScheduler")
public class DelayedCallbackSchedulerWrapper  extends AbsObjectWrapper<DelayedCallbackScheduler>{

	private BA mba;
	private String mEventName;
	private DelayedCallbackScheduler scheduler;
	
	
	public void Initialize(BA ba, String EventName)
	{
		mba = ba;
		this.mEventName = EventName.toLowerCase(BA.cul);
		scheduler = new DelayedCallbackScheduler();
		
		setObject(scheduler);
	}
	
	
	public boolean RunOne(BA ba) {
		return getObject().runOne();
	}
	
	public void Dispose(BA ba){
		getObject().dispose();
	}
}
