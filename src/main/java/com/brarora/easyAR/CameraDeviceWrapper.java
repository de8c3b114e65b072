/*
 * Wraps an EasyAR CameraDevice for B4A. Initialize creates it through CameraDeviceSelector with a
 * preference mode and stores it both as the wrapped object and in the static camera field. Because
 * that field is static, the last Initialize wins for every instance. Later methods open the device
 * by type or index, set size, focus and buffer capacity, start and stop capture and dispose it,
 * all through getObject. inputFrameSource hands the device's frame output to an
 * InputFrameSourceWrapper.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.CameraDevice;
import cn.easyar.CameraDeviceSelector;
import cn.easyar.Vec2I;

@BA.ShortName("CameraDevice")
@BA.ActivityObject()
public class CameraDeviceWrapper extends AbsObjectWrapper<CameraDevice> {

	private BA mba;
	private String mEventName;
	public static CameraDevice camera;
	/**
	 * These ints are passed unchanged to the library, so they must match its numbering. def, front
	 * and back go to openCamerawithType.
	 */
	public static int def = 0, front = 2, back = 1;
	/**
	 * Focus mode values are passed to SetFocusMode.
	 */
	public static int continuosauto = 2, infinity = 3, macro = 4, normal = 0, medium = 5;
	/**
	 * Preference modes are passed to Initialize.
	 */
	public static int PREFEROBJECTSENSING = 0, PREFERSURFACETRACKING = 1, PREFERMOTIONTRACKING = 2;
	
	
	
	public void Initialize(BA ba, String EventName, int PreferMode)
	{
		mba = ba;
		this.mEventName = EventName.toLowerCase(BA.cul);
		camera = CameraDeviceSelector.createCameraDevice(PreferMode);
		
		setObject(camera);
	}
	
	public boolean openCamerawithType(BA ba, int camdevice){
		return getObject().openWithType(camdevice);
	}
	
	public boolean openCamereaWithIndex(BA ba, int index){
		return getObject().openWithIndex(index);
	}
	
	public int SupportSizeCount(BA ba) {
		return getObject().supportedSizeCount();
	}
	
	public int[] SupportedSize(BA ba, int index) {
		// The size comes back as a two-int array {width, height}, and index should range from 0 to
		// SupportSizeCount - 1.
		return getObject().supportedSize(index).data;
	}
	
	public void cameraSetSize(BA ba, int width, int height) {
		getObject().setSize(new Vec2I(width, height));
	}
	
	public void SetFocusMode(BA ba, int focusmode) {
		getObject().setFocusMode(focusmode);
	}
	
	public void SetBufferCapacity(BA ba, int buffercapacity){
		getObject().setBufferCapacity(buffercapacity);
	}
	
	public boolean Start(BA ba)
	{
		return getObject().start();
	}
	public void Stop(BA ba)
	{
		getObject().stop();
	}
	
	public void Dispose(BA ba)
	{
		getObject().dispose();
	}
	
	//inputFrameSource Wrapper
	public InputFrameSourceWrapper inputFrameSource(BA ba) {
		
		// The device's input frame source is fetched twice, once for the wrapper's constructor and
		// once as the object ConvertToWrapper sets on it.
		return (InputFrameSourceWrapper)AbsObjectWrapper.ConvertToWrapper(new InputFrameSourceWrapper(getObject().inputFrameSource()), getObject().inputFrameSource());
	}
	

	
	
}
