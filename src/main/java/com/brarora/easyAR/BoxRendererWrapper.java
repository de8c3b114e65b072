/*
 * Exposes a BoxRenderer to B4A. Initialize creates it and makes it the wrapped object reached by
 * render and Dispose. render takes a projection, a pose and the Vec2F wrapped by a Vec2FWrapper as
 * the box size, in the order B4AEasyAR.Render uses.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Matrix44F;

public class BoxRendererWrapper extends AbsObjectWrapper<BoxRenderer>{

	
	private BA mba;
	private String mEventName;
	private BoxRenderer brenderer;
	
	
	public void Initialize(BA ba, String EventName) {
		mba = ba;
		mEventName = EventName.toLowerCase(BA.cul);
		brenderer = new BoxRenderer();
		setObject(brenderer);
	}
	
	
	public void render(BA ba, Matrix44F matrixprojection,Matrix44F cameraview, Vec2FWrapper vec2F) {
		getObject().render(matrixprojection, cameraview, vec2F.getObject());
	}

	public void Dispose(BA ba) {
		getObject().dispose();
	}
}
