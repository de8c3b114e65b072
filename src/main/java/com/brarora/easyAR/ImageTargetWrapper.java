/*
 * Initialize creates a new ImageTarget and sets it as the wrapped object, which
 * ImageTrackerWrapper.LoadTarget later reads through getObject.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.ImageTarget;

public class ImageTargetWrapper extends AbsObjectWrapper<ImageTarget> {
	
	private ImageTarget target;
	private BA mba;
	private String mEventName;
	
	public void Initialize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		target = new ImageTarget();
		setObject(target);
	}

}
