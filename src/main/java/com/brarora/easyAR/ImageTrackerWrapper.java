/*
 * Wraps an EasyAR ImageTracker for B4A. Either Initialize creates the tracker and stores the
 * lowercase event prefix. The other methods pass through to the tracker, and outputFrameSource
 * returns a wrapped source. LoadTarget loads a target and reports the result as a B4A event raised
 * from the callback thread.
 */
package com.brarora.easyAR;

import androidx.annotation.NonNull;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.FeedbackFrameSink;
import cn.easyar.FunctorOfVoidFromTargetAndBool;
import cn.easyar.ImageTracker;
import cn.easyar.Target;

@BA.ShortName("ImageTracker")
@BA.ActivityObject
public class ImageTrackerWrapper extends AbsObjectWrapper<ImageTracker> {
	
	private ImageTracker tracker;
	private BA mba;
	private String mEventName;

	public void Initialize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		tracker= ImageTracker.create();
		setObject(tracker);
	}
	
	/**
	 * Same as Initialize, but creates the tracker with createWithMode(0).
	 */
	public void Initialize2 (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		tracker= ImageTracker.createWithMode(0);
		setObject(tracker);
	}
	
	public void SetSimultaneousNum (BA ba,int num) {
		getObject().setSimultaneousNum(num);
	}
	
	public boolean Start (BA ba) {
		return getObject().start();
	}
	
	public void Stop (BA ba) {
		getObject().stop();
	}
	
	public OutputFrameSourceWrapper outputFrameSource (BA ba) {
		// The tracker's output source is wrapped in OutputFrameSourceWrapper and then passed
		// through ConvertToWrapper.
		return (OutputFrameSourceWrapper)(ConvertToWrapper((new OutputFrameSourceWrapper(getObject().outputFrameSource())),getObject().outputFrameSource()));
	
	}
	
	public FeedbackFrameSink feedbackFrameSink (BA ba) {
		return getObject().feedbackFrameSink();
}
	
	public void Dipose (BA ba) {
		getObject().dispose();
	}
	
	/**
	 * Loads into the tracker given as an argument, not into this wrapper's tracker; the scheduler
	 * argument is passed to loadTarget with the callback.
	 */
	public void LoadTarget (BA ba,ImageTargetWrapper target,ImageTrackerWrapper tracker,DelayedCallbackSchedulerWrapper scheduler) {
		tracker.getObject().loadTarget(target.getObject(), scheduler.getObject(), new FunctorOfVoidFromTargetAndBool() {
			@Override
			public void invoke(@NonNull Target target, boolean status) {
				// Raises "<prefix>_invoke" with the load status, the target name and the runtime
				// ID, in that order.
				mba.raiseEventFromDifferentThread(null, null, 0, mEventName+"_invoke", false, new Object[]{status,target.name(),target.runtimeID()});
			}
		});
	}
}
