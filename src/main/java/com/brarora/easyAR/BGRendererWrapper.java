/*
 * Exposes a BGRenderer to B4A. Initialize creates it and sets it as the wrapped object. Upload
 * passes image bytes with format and size, Render draws with an image projection matrix, and
 * Dispose releases it. B4AEasyAR.Render calls upload only on a new frame index and render on every
 * frame.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Matrix44F;

import java.nio.ByteBuffer;

@BA.ShortName("BGRenderer")
@BA.ActivityObject()


public class BGRendererWrapper extends AbsObjectWrapper<BGRenderer>{
	
	private BA mba;
	private String mEventName;
	private BGRenderer renderer;
	
	public void Initialize(BA ba, String EventName) {
		mba = ba;
		this.mEventName = EventName.toLowerCase(BA.cul);
		renderer = new BGRenderer();
		
		setObject(renderer);
	}
	public void Dispose(BA ba) {
		getObject().dispose();
	}
	public void Upload(BA ba, int imgformat, int width, int height, ByteBuffer buffer) {
		getObject().upload(imgformat, width, height, buffer);
	}
	
	public void Render(BA ba, Matrix44F imageProjection) {
		getObject().render(imageProjection);
	}
	
}
