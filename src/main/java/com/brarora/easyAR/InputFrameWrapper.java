/*
 * Wraps an EasyAR InputFrame. The image, parameter, index and Dispose methods go through
 * getObject, so they act on the frame set by setInputFrame. The field accessors return the stored
 * frame directly.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.CameraParameters;
import cn.easyar.Image;
import cn.easyar.InputFrame;

@BA.ShortName("InputFrame")
public class InputFrameWrapper extends AbsObjectWrapper<InputFrame> {
	

	private InputFrame inputFrame;
	
	/**
	 * Creates an InputFrame through reflection with its no-argument constructor and stores it in
	 * the field only; setObject is not called here.
	 */
	public void Initialize (BA ba) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		Class c = Class.forName("cn.easyar.InputFrame");
		this.inputFrame= (InputFrame)c.newInstance();
	}
	
	public InputFrame getInputFrame() {
		return this.inputFrame;
	}
	
	/**
	 * Sets both the field and the wrapped object, which the getObject-based methods read.
	 */
	public void setInputFrame(InputFrame inputFrame){
		this.inputFrame = inputFrame;
		setObject(this.inputFrame);
	}
	
	public InputFrame getInputFrame(BA ba) {
		return this.inputFrame;
	}
	
	public CameraParameters cameraParameters(BA ba) {
		return getObject().cameraParameters();
	}
	
	public Image image(BA ba) {
		return getObject().image();
	}
	
	public int Index (BA ba) {
		return getObject().index();
	}
	
	public void Dispose (BA ba) {
		getObject().dispose();
	}
	
	/**
	 * Builds a new frame from the wrapped image, the camera parameters and the temporal value and
	 * returns it without storing it in this wrapper.
	 */
	public InputFrame createWithimageAndCameraParametersAndTemporal(BA ba,ImageWrapper image, CameraParametersWrapper cameraParameters, double temporal) {
		return InputFrame.createWithImageAndCameraParametersAndTemporal(image.getObject(), cameraParameters.getObject(), temporal);
	}
}
