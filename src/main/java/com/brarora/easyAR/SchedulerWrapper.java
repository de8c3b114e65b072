/*
 * Creates an easyAR delayed-callback scheduler and lets B4A code run its queued callbacks one at a
 * time: call Initialize, then RunOne repeatedly.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.DelayedCallbackScheduler;

public class SchedulerWrapper extends AbsObjectWrapper<DelayedCallbackScheduler> {

	private DelayedCallbackScheduler scheduler;
	private BA mba;
	private String mEventName;

	public void Initialize(final BA ba,final String EventName){
		mba=ba;
		mEventName=EventName.toLowerCase(BA.cul);
		scheduler=new DelayedCallbackScheduler();
		setObject(scheduler);
	}

	public boolean RunOne(final BA ba){
		// Passes runOne's boolean result through unchanged.
		return getObject().runOne();
	}
}
