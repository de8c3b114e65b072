/*
 * Wraps the legacy Android Camera for B4A. Initialize opens the camera by id and creates a preview
 * callback that raises "<eventname>_onpreview" with each frame's bytes. A working flow is
 * Initialize, SetPreviewTexture, SetPreviewCallback (or setPreviewCallbackWithBuffer with
 * addCallbackBuffer), then StartPreview. StopPreview clears the callback and stops, and Release
 * frees the camera. Inside this class the nested CameraParametersWrapper hides the package's
 * EasyAR class of the same name, so setParameters takes Android parameters.
 * createWithDefaultIntrinsics builds EasyAR camera parameters from a size, device type and
 * orientation.
 */
package com.brarora.easyAR;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.CameraParameters;
import cn.easyar.Vec2I;

import java.io.IOException;

@BA.ShortName("CustomCamera")
@BA.ActivityObject()

public class CameraWrapper extends AbsObjectWrapper<Camera> {

    private Camera mCamera;
    /**
     * Created for every instance. It lets the preview run without a visible view.
     */
    private SurfaceTexture mSurfaceTexture = new SurfaceTexture(0);
    public android.hardware.Camera.Size mPreviewSize;
    public int mPixelFormat = PixelFormat.UNKNOWN;
    /**
     * Static, so the last Initialize sets them for all instances.
     */
    private static BA mba;
    private static String mEventName;
    private CameraCallback callBack;
    private int cameraID;
    private CameraParameters mCameraParameters;
    
    //focus mode
  	
    public String FIXED = Parameters.FOCUS_MODE_FIXED;
    /**
     * These strings are meant for the nested wrapper's setFocusMode.
     */
    public String AuTO = Parameters.FOCUS_MODE_AUTO;

    
    //CAMERA ID - 0 = Default, 1 = Front, 0 = Back
    public static int BACK = 0, DEFAULT = 0, FRONT = 1;
    
    
    public void Initialize(BA ba, String EventName, int camID) {
        mba = ba;
        this.mEventName = EventName.toLowerCase(BA.cul);
        this.cameraID = camID;
        callBack = new CameraCallback();
        // Camera.open throws a RuntimeException when the camera cannot be opened, for example when
        // it is in use. In that case no object is set.
        mCamera = Camera.open(camID);
        setObject(mCamera);
    }
    
    public void setParameters(BA ba, CameraParametersWrapper parameters) {
        // Android's getParameters returns a copy, so edits made through the nested wrapper take
        // effect only when passed back here.
        getObject().setParameters(parameters.getObject());
    }
    
    public Parameters getParameters(BA ba) {
        return getObject().getParameters();
    }

  
    public int CameraOrientation(BA ba) {
    Camera.CameraInfo info = new Camera.CameraInfo();
        // The result is the mounting angle of the camera image relative to the device's natural
        // orientation, in degrees: 0, 90, 180 or 270.
        Camera.getCameraInfo(cameraID, info);
        return info.orientation;
    }

    
    public CameraParameters createWithDefaultIntrinsics(BA ba, int width, int height, int devType, int Orientation) {
        // The result is also kept in mCameraParameters, and each call replaces it.
        mCameraParameters = CameraParameters.createWithDefaultIntrinsics(new Vec2I(width, height), devType, Orientation);
        return mCameraParameters;
    }
    
    public PreviewCallback GetCallBack(BA ba) {
        return callBack;
    }
    


    /**
     * An inner class, so it reaches the static event fields. The event's sender is this callback
     * object.
     */
    public class CameraCallback implements PreviewCallback {
        //raise the events of the camera back into the caller activity
        public void onPreviewFrame(byte[] data, Camera camera) {
                // The second argument is this wrapper, whose camera the callback was set on.
                mba.raiseEvent(this, mEventName + "_onpreview",data, CameraWrapper.this);
        }
    }

    /**
     * The preview needs a target surface before StartPreview, and the off-screen texture created
     * with each instance serves as that target.
     */
    public void SetPreviewTexture(BA ba) throws IOException {
            
        getObject().setPreviewTexture(mSurfaceTexture);
    }
    
    /**
     * With this mode, frames arrive only in buffers given through addCallbackBuffer, and each
     * buffer is used once and must be added again.
     */
    public void setPreviewCallbackWithBuffer(BA ba, PreviewCallback callback)
    {
        getObject().setPreviewCallbackWithBuffer(callback);
    }
    
    /**
     * The buffer must hold a full frame. For example, NV21 at 12 bits per pixel and 640x480 needs
     * 640*480*12/8 = 460800 bytes.
     */
    public void addCallbackBuffer(BA ba, byte[] buffer) {
        getObject().addCallbackBuffer(buffer);
    }
    
    public void StartPreview(BA ba) {
        getObject().startPreview();
    }
    
    
    public void Release(BA ba){
        // After release, this wrapper's camera can no longer be used, so a new Initialize is
        // needed.
        getObject().release();
    }
    public void StopPreview(BA ba)
    {
        // The callback is cleared first, so no further _onpreview events are raised once stopping
        // begins.
        getObject().setPreviewCallback(null);
        getObject().stopPreview();
    }
    
    public void SetPreviewCallback(BA ba) {
        // This registers the wrapper's own callback without buffers, so each preview frame raises
        // an event.
        getObject().setPreviewCallback(callBack);
    }
    
    /**
     * The callback is held in its own field, and setCallback does not change the wrapped object.
     */
    @BA.ShortName("PreviewCallback")
    public static class PreviewCallBack extends AbsObjectWrapper<PreviewCallback>
    {
        private PreviewCallback callback;
        public void setCallback(BA ba, PreviewCallback c) {
            this.callback = c;
        }
        
        public PreviewCallback getCallback(BA ba) {
            return this.callback;
        }
    }
    
    
    @BA.ShortName("CameraParameters")
    public static class CameraParametersWrapper extends AbsObjectWrapper<Camera.Parameters> {

        private Parameters mparams;
        /**
         * Android's name for NV21 is YCbCr_420_SP, the format compared with getPreviewFormat.
         */
        public static int IMAGEFORMAT_NV21 = PixelFormat.YCbCr_420_SP;
        public static int IMAGEFORMAT_UNKNOWN = PixelFormat.UNKNOWN;

        public CameraParametersWrapper Initialize(BA ba, CameraWrapper cam) {

            // This takes a snapshot of the camera's current parameters, and changes made here need
            // CameraWrapper.setParameters to reach the camera.
            mparams = cam.getObject().getParameters();
            setObject(mparams);

            return this;
        }
        
        public String Get(BA ba, String Key) {
            return getObject().get(Key);
        }

        
        public int getPreviewFormat(BA ba) {
                return getObject().getPreviewFormat();
        }
        
        public void setFocusMode(BA ba, String Mode){
            getObject().setFocusMode(Mode);
        }
        
        public int[] getPreviewSize(BA ba) { 
            // The result is {width, height} of the current preview size.
            int[] values = new int[2];
            values[0] = getObject().getPreviewSize().width;
            values[1] = getObject().getPreviewSize().height;
            return values;
        }
    }




}
