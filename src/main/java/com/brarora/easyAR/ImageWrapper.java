/*
 * Wraps an EasyAR Image, either adopting an existing Image through image or building one from a
 * buffer through image2. Both store it as the wrapped object, which the buffer, format, size and
 * Dispose methods read.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Buffer;
import cn.easyar.Image;

@BA.ShortName("Image")
@BA.ActivityObject
public class ImageWrapper extends AbsObjectWrapper<Image> {
	
	private Image image;
	
	/**
	 * Adopts the given Image without creating a new one and returns it.
	 */
	public Image image (BA ba,Image image) {
		this.image= image;
		setObject(this.image);
		return this.image;
	}
	
	/**
	 * Builds a new Image over the buffer with the given pixel format and dimensions.
	 */
	public Image image2 (BA ba,Buffer buffer,int pixfmt, int width, int height) {
		this.image = new Image(buffer, pixfmt, width, height);
		setObject(image);
		return this.image;
	}
	
	public Buffer buffer(BA ba) {
		return getObject().buffer();
	}
	
	public int Format (BA ba) {
		return getObject().format();
	}
	
	public int Width (BA ba) {
		return getObject().width();
	}
	
	public int Height (BA ba) {
		return getObject().height();
	}
	
	public void Dispose (BA ba) {
		getObject().dispose();
	}

}
