/*
 * Drives EasyAR from B4A. Loading the class loads the native library, and Initialize starts the
 * engine with the activity and key and creates a private callback scheduler. Render is the
 * per-frame draw. It drains that scheduler and peeks the newest output frame from the given
 * buffer. It uploads the camera image to the background renderer only when the frame index has
 * changed, then draws the background and a box over each tracked image target. Native objects
 * taken during Render are disposed in finally blocks or on early returns. EnginePause and
 * EngineResume forward activity lifecycle events.
 */
package com.brarora.easyAR;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

import cn.easyar.Buffer;
import cn.easyar.CameraParameters;
import cn.easyar.DelayedCallbackScheduler;
import cn.easyar.Engine;
import cn.easyar.FrameFilterResult;
import cn.easyar.Image;
import cn.easyar.ImageTarget;
import cn.easyar.ImageTrackerResult;
import cn.easyar.InputFrame;
import cn.easyar.Matrix44F;
import cn.easyar.OutputFrame;
import cn.easyar.Target;
import cn.easyar.TargetInstance;
import cn.easyar.TargetStatus;
import cn.easyar.Vec2F;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLContext;

@BA.ShortName("B4AEasyAR")
@BA.Author("Alex Sample")
@ BA.Version(1.01f)
@BA.ActivityObject()

public class B4AEasyAR {
	static {
		// Runs once, when the class is loaded, so the native library is present before Initialize
		// calls Engine.
		System.loadLibrary("EasyAR");
	}
	
	private BA mba;
	private String mEventName;
	private boolean finishing = false; 
	
	
	private DelayedCallbackScheduler scheduler;
	// Holds the index of the last camera image uploaded by Render, and is -1 before any upload.
	private int previousInputFrameIndex = -1;
	private ImageTarget target;
	public static int Assets = 1;
	public static int App = 0;
	public static int Absolute = 2;
	
	
	public Context context;
	private EGLContext current_context;
	private Object lock = new Object();
	
	public void Initialize(BA ba, String EventName, String key)
	{
		mba = ba;
		this.context = mba.context;
		this.mEventName = EventName.toLowerCase(BA.cul);
		// The result is only logged, so Initialize goes on to create the scheduler even when it is
		// false.
		boolean status = Engine.initialize(mba.activity, key);
		BA.Log("engine has been initialized: " + status);
		scheduler = new DelayedCallbackScheduler();
	}
	
	private Context getContext(BA ba)
	{
		return this.context;
	}
	
	public void EnginePause(BA ba) {
		Engine.onPause();
	}
	
	public void EngineResume(BA ba) {
		Engine.onResume();
	}
	
	private void Synchronize(BA ba) {
		
		Activity activity = ba.activity;
		
		if (activity != null) {
			boolean finishing = activity.isFinishing();
			

			synchronized (this.lock) {
				this.finishing = finishing;
			}
		}
	}
	
	
	// Maps Surface rotation constants to degrees, for example ROTATION_90 to 90. Any other value
	// gives 0.
	public int GetScreenRotation(BA ba) {
		// Works from the default display's current rotation, so the value can change between calls
		// when the device turns.
		int rotation = ((WindowManager) ba.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		int screenrotation = 0;
		switch (rotation) {
		case Surface.ROTATION_0: {
			screenrotation = 0;
			break;
			}
		case Surface.ROTATION_90: {
			screenrotation = 90;
			break;
			}
		case Surface.ROTATION_180: {
			screenrotation = 180;
			break;
			}
		case Surface.ROTATION_270:{
			screenrotation = 270;
			break;
			}
		}
		return screenrotation;
	
	}

	
	public ImageTarget CreateFromImageFile(BA ba,int StorageType, String path, String name, float scale){
		// The B4A signature puts StorageType first, but the library takes the path first, so the
		// two are swapped here. StorageType should be one of Assets, App or Absolute.
		return ImageTarget.createFromImageFile(path, StorageType,name, "", "", scale);
	}
	
	
	
	// Rotation is in degrees, for example the value of GetScreenRotation. The Java renderers are
	// reached through getObject, so each wrapper must have been initialized.
	public void Render(BA ba, int width, int height, BGRendererWrapper bgRenderer, BoxRendererWrapper bxrenderer, OutputFrameBufferWrapper oFrameBuffer, int rotation) {
		Buffer buffer = null;
		// runOne returns true while it ran a queued callback, so this loop empties the scheduler
		// before the frame is drawn.
		while (scheduler.runOne()) {
			BA.Log("inside while loop...");
			
		}
		// peek gives null when no output frame is available yet, and then nothing is drawn.
		OutputFrame oframe = oFrameBuffer.getObject().peek();
		if (oframe == null) {
			BA.Log("oframe is null, returning");
			return;
		}
		InputFrame iframe = oframe.inputFrame();
		if (iframe == null) {
			
			// The output frame is disposed on this early return, as the finally block further down
			// only covers the code after it.
			oframe.dispose();
			
			return;
		
		}
		CameraParameters cameraparameters = iframe.cameraParameters();
		
		if (cameraparameters == null) {
			oframe.dispose();
			iframe.dispose();
			return;
		}

		// Example: width 1080 and height 1920 give 1080/1920 = 0.5625.
		float viewport_aspect_ratio = (float)width/height;
		BA.Log("viewport_aspect_ratio: " + viewport_aspect_ratio);
		// This matrix maps the camera image onto the viewport for the background, with
		// combiningFlip true and no manual horizontal flip.
		Matrix44F projectionmatrix =  cameraparameters.imageProjection(viewport_aspect_ratio, rotation, true, false);
		for(int i = 0; i < projectionmatrix.data.length;i++ ) {
			BA.Log("imageProjection data: " + projectionmatrix.data[i]);
		}
		Image image = iframe.image();
		BA.Log("image format from B4AEasyAR: " + image.format());
		try {
			// A frame seen before keeps the texture from its earlier upload, so the image is
			// copied only once per new camera frame.
			if (iframe.index() != previousInputFrameIndex) {
				 buffer = image.buffer();
				try {
					    // The native buffer is copied into a Java array of exactly buffer.size()
					    // bytes, and that array is wrapped without a further copy for the upload.
					    byte[] b = new byte[buffer.size()];
		                buffer.copyToByteArray(b);
		                bgRenderer.getObject().upload(image.format(), image.width(), image.height(), ByteBuffer.wrap(b));
						
					 }
				finally {
					BA.Log("disposing of buffer");
					// The finally clause releases the native buffer even if the copy or the upload
					// throws.
					buffer.dispose();
				}
				
				

				// The index is recorded only after an upload that did not throw, so a failed
				// upload is retried on the next call.
				previousInputFrameIndex = iframe.index();
			}
			

			bgRenderer.getObject().render(projectionmatrix);
		
			// The same variable is reused for the 3D projection used to draw boxes, with near
			// plane 0.01 and far plane 1000.
			projectionmatrix = cameraparameters.projection(0.01f, 1000, viewport_aspect_ratio, rotation, true, false);
			
			for(FrameFilterResult r : oframe.results()) {
				// Each filter result is cast to ImageTrackerResult, and null entries are skipped.
				ImageTrackerResult result = (ImageTrackerResult) r;
				if (result == null) {
					continue;
				}
				for (TargetInstance target : result.targetInstances()) {
					int status = target.status();
					if (status == TargetStatus.Tracked) {
						
						Target t = target.target();
					
						ImageTarget imagetarget =  t instanceof ImageTarget? (ImageTarget)t: null;
						if (imagetarget == null) {
							continue;
						}
					
						ArrayList<Image> images = imagetarget.images();
						// The first image of the target sets the box's aspect ratio.
						Image img = images.get(0);
						float targetscale = imagetarget.scale();
						// Box width is the target scale and height keeps the image's aspect ratio.
						// For example, scale 1 with a 640x480 image gives (1, 1*480/640) = (1,
						// 0.75).
						Vec2F scale = new Vec2F(targetscale, targetscale * img.height()/img.width());
						
						bxrenderer.getObject().render(projectionmatrix, target.pose(), scale);
						
						// Runs only for tracked image targets, after the box is drawn, so the
						// images are no longer needed.
						for (Image jImage : images) {
							BA.Log("disposing of image");
							jImage.dispose();
						}
						
						
					}
				}
				
				BA.Log("disposing of result");
				// A result is disposed only after all its target instances have been handled.
				result.dispose();
				
				
			}
		
		} finally {
			
			
			BA.Log("disposing iframe, disposing oframe");
			// Runs on normal completion and on exceptions, freeing the input frame, output frame,
			// camera parameters and image taken in this call.
			iframe.dispose();
			
			oframe.dispose();
			if (cameraparameters != null) {
				cameraparameters.dispose();
			}
			
			BA.Log("disposing image");
			image.dispose();
		}
		
	

	
	}
	
	
	
	
}
