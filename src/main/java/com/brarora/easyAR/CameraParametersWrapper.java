/*
 * Wraps EasyAR CameraParameters, adopted from outside through cameraParameters or setCameraparams,
 * both of which set the wrapped object. ImageProjection gives the matrix for drawing the camera
 * image. Projection gives the 3D matrix for drawing over tracked targets, the same pair of calls
 * B4AEasyAR.Render makes with near plane 0.01 and far plane 1000. This class is distinct from
 * CameraWrapper's nested class of the same name, which wraps Android camera parameters.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.CameraParameters;
import cn.easyar.Matrix44F;

@BA.ShortName("EasyARCameraParameters")
@BA.ActivityObject()

public class CameraParametersWrapper extends AbsObjectWrapper<CameraParameters>{

	private CameraParameters cameraparams;
	
	public CameraParametersWrapper cameraParameters(BA ba, CameraParameters camparam)
	{
		
		cameraparams = camparam;
		setObject(cameraparams);
		return this;
	}
	
	public Matrix44F ImageProjection(BA ba, float aspectratio, int orientation, boolean combiningFlip, boolean manualhorizontalFlip){
		return getObject().imageProjection(aspectratio, orientation, combiningFlip, manualhorizontalFlip);
	}
	
	public Matrix44F Projection(BA ba, float nearPlane, float farPlane, float viewAspectRatio, int screenRotation, boolean combiningFlip, boolean manualhorizontalFlip){
		return getObject().projection(nearPlane, farPlane, viewAspectRatio, screenRotation, combiningFlip, manualhorizontalFlip);
	}
	
	public void Dispose(BA ba){
		getObject().dispose();
	}

	
	public CameraParameters getCameraParameters(BA ba){
		
		return getObject();
	}
	public void setCameraparams(CameraParameters cameraparams) {
		this.cameraparams = cameraparams;
		setObject(this.cameraparams);
	}
	
}
