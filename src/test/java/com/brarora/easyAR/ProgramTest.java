/*
 * Base for the tests: each test gets a fresh Robolectric activity and a BA whose event target is
 * the test, so an event raised through a wrapper calls the test's matching method, which appends a
 * line to events. The helpers build NV21 frames, write PNG files to the data folder and read the
 * Android camera opened by the engine.
 */
package com.brarora.easyAR;

import android.app.Activity;
import android.hardware.Camera;

import anywheresoftware.b4a.BA;

import cn.easyar.Buffer;
import cn.easyar.CameraDevice;
import cn.easyar.CameraParameters;
import cn.easyar.Image;
import cn.easyar.InputFrame;
import cn.easyar.Vec2I;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls the library as a B4A program does: through the wrappers, with a BA whose event target is
 * the test, so each event is recorded by the sub it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProgramTest {
	protected Activity activity;
	protected BA ba;
	/**
	 * One line per event, in the order raised; empty at the start of each test.
	 */
	protected final List<String> events = new ArrayList<>();

	@Before
	public void startProgram() {
		// setup runs the activity through its start-up steps, so it is resumed before any wrapper
		// is used.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(activity, this);
	}

	/**
	 * Joins the parts with single spaces; record("gl_onsurfacechanged", 640, 480) adds
	 * "gl_onsurfacechanged 640 480".
	 */
	protected void record(Object... parts) {
		StringBuilder line = new StringBuilder();
		for (Object part : parts)
			line.append(line.length() == 0 ? "" : " ").append(part);
		events.add(line.toString());
	}

	/** An NV21 camera frame of the given size. */
	protected static InputFrame frame(int width, int height) {
		// 1.5 bytes per pixel; 8x4 gives 48 bytes, all zero.
		byte[] pixels = new byte[width * height * 3 / 2];
		Image image = new Image(Buffer.wrapByteArray(pixels, 0, pixels.length, true, null), 2, width, height);
		return InputFrame.createWithImageAndCameraParametersAndTemporal(image,
				CameraParameters.createWithDefaultIntrinsics(new Vec2I(width, height), 1, 90), 0);
	}

	/** A PNG of the given size in the app's data folder. */
	protected File png(String name, int width, int height) throws Exception {
		File file = new File(activity.getApplicationInfo().dataDir, name);
		// Creates folders named in the path, such as "targets" in "targets/app.png".
		file.getParentFile().mkdirs();
		// A black RGB image of the given size.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/** The android.hardware.Camera that the engine's camera device opened. */
	public static Camera androidCamera(CameraDevice device) throws Exception {
		// The camera lives in a private field named "camera", read by reflection.
		Field field = CameraDevice.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(device);
	}
}
