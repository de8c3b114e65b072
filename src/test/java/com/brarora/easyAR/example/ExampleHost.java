/*
 * Runs ExampleActivity as a JUnit test under Robolectric. It registers a back camera and builds
 * the activity from an intent carrying the image path and the key. It then drives three rounds of
 * preview frame, drawn frame and main-looper idle before tearing the activity down.
 */
package com.brarora.easyAR.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.brarora.easyAR.ProgramTest;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/**
 * Starts the example, doing the host's part under Robolectric: it takes ExampleActivity through its
 * lifecycle, gives the camera preview frames, and calls the GL view's renderer in place of the GL
 * thread. Run it with -Dtest=ExampleHost -Dexample.image=FILE -Dexample.key=KEY.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
	@Test
	public void run() throws Exception {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Robolectric reports no cameras until one is registered; this back camera at index 0,
		// turned 90 degrees, is what openCamerawithType(back) can open.
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
		// A relative path is resolved against the working directory and made absolute below,
		// because the activity reads the image as an absolute path.
		String image = System.getProperty("example.image", "src/test/java/com/brarora/easyAR/example/target.png");
		Intent intent = new Intent().putExtra("image", new File(image).getAbsolutePath())
				.putExtra("key", System.getProperty("example.key", ""));
		// setup() takes the activity through create, start and resume, so onCreate and onResume
		// have run before the GL calls below.
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class, intent).setup();
		ExampleActivity activity = controller.get();

		// Reads the renderer that GLSurfaceView keeps in its private mRenderer field, so that the
		// test can call it directly.
		Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
		field.setAccessible(true);
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) field.get(activity.gl.getObject());
		// Every GL10 call on this proxy returns null, so void calls such as glClear do nothing.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> null);
		renderer.onSurfaceCreated(gl, null);
		// These 640x480 are what _gl_onsurfacechanged stores and Render later receives.
		renderer.onSurfaceChanged(gl, 640, 480);
		Camera camera = ProgramTest.androidCamera(activity.camera.getObject());
		Camera.Size size = camera.getParameters().getPreviewSize();
		for (int i = 0; i < 3; i++) {
			// An NV21 frame takes width*height*3/2 bytes; a 640x480 preview needs 460800.
			shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
			renderer.onDrawFrame(gl);
			// Runs what was posted to the main looper, such as events raised from other threads,
			// before the next round.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Takes the activity through onPause, onStop and onDestroy.
		controller.pause().stop().destroy();
	}
}
