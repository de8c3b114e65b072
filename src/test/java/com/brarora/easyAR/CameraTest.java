/*
 * Drives the camera and frame wrappers the way a B4A program would, with Robolectric's shadow
 * camera standing in for the device. One path goes from an engine camera device through an
 * input-to-output adapter into a buffer; another opens the Android camera through CameraWrapper
 * and checks its preview event. A frame is also built by hand from raw bytes and pushed through a
 * sink. The last test checks that the projection and vector wrappers return what the direct calls
 * do.
 */
package com.brarora.easyAR;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import cn.easyar.CameraParameters;
import cn.easyar.Image;
import cn.easyar.Vec2I;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

public class CameraTest extends ProgramTest {

	@Before
	public void backCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
	}

	private CameraWrapper previewCamera;

	/**
	 * Reached by the "Cam" wrapper's preview event; it keeps the camera passed so the test can
	 * check it is the wrapper itself.
	 */
	public void _cam_onpreview(byte[] data, CameraWrapper camera) {
		previewCamera = camera;
		record("cam_onpreview", data.length);
	}

	/**
	 * Reached when the "Buf" buffer wrapper is disposed.
	 */
	public void _buf_invoke() {
		record("buf_invoke");
	}

	@Test
	public void cameraDeviceSendsPreviewFrames() throws Exception {
		CameraDeviceWrapper camera = new CameraDeviceWrapper();
		camera.Initialize(ba, "Camera", CameraDeviceWrapper.PREFEROBJECTSENSING);
		// Only index 0, facing back, is registered, so both of these opens fail.
		assertFalse(camera.openCamerawithType(ba, CameraDeviceWrapper.front));
		assertFalse(camera.openCamereaWithIndex(ba, 1));
		assertTrue(camera.openCamerawithType(ba, CameraDeviceWrapper.back));
		assertTrue(camera.SupportSizeCount(ba) > 0);
		int[] size = camera.SupportedSize(ba, 0);
		camera.cameraSetSize(ba, size[0], size[1]);
		camera.SetFocusMode(ba, CameraDeviceWrapper.continuosauto);
		camera.SetBufferCapacity(ba, 8);
		InputFrameToOutputFrameAdapterWrapper adapter = new InputFrameToOutputFrameAdapterWrapper();
		adapter.Initialize(ba, "Adapter");
		camera.inputFrameSource(ba).connect(ba, adapter.input(ba));
		OutputFrameBufferWrapper buffer = new OutputFrameBufferWrapper();
		buffer.Initialize(ba, "Buffer");
		adapter.output(ba).connect2(ba, buffer.input(ba));
		assertTrue(camera.Start(ba));

		Camera android = androidCamera(camera.getObject());
		// An NV21-sized frame: width*height luma bytes plus half as many chroma bytes.
		shadowOf(android).invokePreviewCallback(new byte[size[0] * size[1] * 3 / 2]);
		Image image = buffer.peek(ba).inputFrame().image();
		// The camera device labels the preview frame format 2, the same number ProgramTest.frame
		// uses for NV21.
		assertEquals(2, image.format());
		assertEquals(size[0], image.width());
		assertEquals(size[1], image.height());
		camera.Stop(ba);
		assertFalse(shadowOf(android).isPreviewing());
		camera.Dispose(ba);
		assertTrue(shadowOf(android).isReleased());
	}

	@Test
	public void customCameraRaisesPreviewFrames() throws Exception {
		CameraWrapper camera = new CameraWrapper();
		camera.Initialize(ba, "Cam", CameraWrapper.BACK);
		CameraWrapper.CameraParametersWrapper parameters = new CameraWrapper.CameraParametersWrapper();
		parameters.Initialize(ba, camera);
		parameters.setFocusMode(ba, camera.AuTO);
		camera.setParameters(ba, parameters);
		assertEquals(camera.AuTO, camera.getParameters(ba).getFocusMode());
		// The raw parameter key "focus-mode" reads back the same value as the typed getter.
		assertEquals(camera.AuTO, parameters.Get(ba, "focus-mode"));
		assertEquals(CameraWrapper.CameraParametersWrapper.IMAGEFORMAT_NV21, parameters.getPreviewFormat(ba));
		int[] size = parameters.getPreviewSize(ba);
		// Comes from the orientation registered in backCamera.
		assertEquals(90, camera.CameraOrientation(ba));

		camera.SetPreviewTexture(ba);
		camera.SetPreviewCallback(ba);
		camera.StartPreview(ba);
		ShadowCamera shadow = shadowOf(camera.getObject());
		shadow.invokePreviewCallback(new byte[size[0] * size[1] * 3 / 2]);
		// The event carries the preview bytes, recorded by their length.
		assertEquals(Collections.singletonList("cam_onpreview " + size[0] * size[1] * 3 / 2), events);
		assertSame(camera, previewCamera);

		CameraWrapper.PreviewCallBack callback = new CameraWrapper.PreviewCallBack();
		callback.setCallback(ba, camera.GetCallBack(ba));
		camera.setPreviewCallbackWithBuffer(ba, callback.getCallback(ba));
		camera.addCallbackBuffer(ba, new byte[size[0] * size[1] * 3 / 2]);
		// The shadow counts each added buffer, so one call gives one entry.
		assertEquals(1, shadow.getAddedCallbackBuffers().size());
		camera.StopPreview(ba);
		assertFalse(shadow.isPreviewing());
		camera.Release(ba);
		assertTrue(shadow.isReleased());
		assertNotNull(camera.createWithDefaultIntrinsics(ba, size[0], size[1], CameraDeviceWrapper.back, 90));

		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		info.orientation = 270;
		// The front camera is registered only here, after the back camera has been released, at
		// index 1 with orientation 270.
		ShadowCamera.addCameraInfo(1, info);
		CameraWrapper front = new CameraWrapper();
		front.Initialize(ba, "Front", CameraWrapper.FRONT);
		assertEquals(270, front.CameraOrientation(ba));
	}

	@Test
	public void frameFromRawBytesReachesASink() throws Exception {
		// Eight bytes that serve as a 4x2 image in format 1, one byte per pixel.
		byte[] gray = {1, 2, 3, 4, 5, 6, 7, 8};
		BufferWrapper buffer = new BufferWrapper();
		buffer.bufferWrapByteArray(ba, "Buf", gray);
		assertEquals(8, buffer.bufferSize(ba));
		byte[] copy = new byte[8];
		buffer.CopyToByteArray(ba, copy);
		assertArrayEquals(gray, copy);
		ImageWrapper image = new ImageWrapper();
		// The buffer, format 1, width 4 and height 2.
		image.image2(ba, buffer.getObject(), 1, 4, 2);
		assertEquals(1, image.Format(ba));
		assertEquals(4, image.Width(ba));
		assertEquals(2, image.Height(ba));
		assertSame(buffer.getObject(), image.buffer(ba));
		CameraParametersWrapper parameters = new CameraParametersWrapper();
		parameters.cameraParameters(ba, CameraParameters.createWithDefaultIntrinsics(new Vec2I(4, 2), 1, 90));
		InputFrameWrapper frame = new InputFrameWrapper();
		frame.Initialize(ba);
		// The frame is built from the image, the parameters and a timestamp of 1.5.
		frame.setInputFrame(frame.createWithimageAndCameraParametersAndTemporal(ba, image, parameters, 1.5));
		assertSame(image.getObject(), frame.image(ba));
		assertSame(parameters.getObject(), frame.cameraParameters(ba));

		InputFrameToOutputFrameAdapterWrapper adapter = new InputFrameToOutputFrameAdapterWrapper();
		adapter.Initialize(ba, "Adapter");
		OutputFrameBufferWrapper output = new OutputFrameBufferWrapper();
		output.Initialize(ba, "Output");
		adapter.output(ba).connect2(ba, output.input(ba));
		InputFrameSinkWrarpper sink = new InputFrameSinkWrarpper();
		sink.Initialize(ba, adapter.input(ba));
		sink.Handle(ba, frame);
		OutputFrameWrapper out = new OutputFrameWrapper();
		out.Initialize(ba);
		out.setoFrame(output.peek(ba));
		assertSame(frame.getObject(), out.InputFrame(ba));
		// No tracker is in this path, so the output frame carries no results.
		assertTrue(out.Results(ba).getObject().isEmpty());

		// Nothing is raised until the buffer is disposed, and disposing raises the invoke event
		// once.
		assertTrue(events.isEmpty());
		buffer.Dispose(ba);
		assertEquals(Collections.singletonList("buf_invoke"), events);
	}

	@Test
	public void projectionsAndVectors() {
		CameraParametersWrapper parameters = new CameraParametersWrapper();
		parameters.cameraParameters(ba, CameraParameters.createWithDefaultIntrinsics(new Vec2I(640, 480), 1, 90));
		CameraParameters direct = parameters.getCameraParameters(ba);
		// A delta of 0 requires the wrapper to give exactly the same numbers as the direct call.
		assertArrayEquals(direct.imageProjection(0.5625f, 90, true, true).data,
				parameters.ImageProjection(ba, 0.5625f, 90, true, true).data, 0);
		assertArrayEquals(direct.projection(0.01f, 1000, 0.5625f, 90, false, true).data,
				parameters.Projection(ba, 0.01f, 1000, 0.5625f, 90, false, true).data, 0);

		Matrix44FWrapper matrix = new Matrix44FWrapper();
		float[] data = new float[16];
		matrix.setMatrix44FwithfloatData(ba, data);
		// The wrapper hands back the same array it was given.
		assertSame(data, matrix.Data(ba));
		Vec2FWrapper vec2f = new Vec2FWrapper();
		vec2f.Initialize(ba, 1, 2);
		assertEquals(2, vec2f.Data(ba, 1), 0);
		Vec2IWrapper vec2i = new Vec2IWrapper();
		vec2i.Initialize(ba, 640, 480);
		assertArrayEquals(new int[] {640, 480}, vec2i.Data(ba));
		Vec3FWrapper vec3f = new Vec3FWrapper();
		vec3f.Initialize(ba, 1, 2, 3);
		assertEquals(3, vec3f.Data(ba, 2), 0);
		ByteBufferWrapper bytes = new ByteBufferWrapper().Initialize(ba, new byte[6]);
		// Limit and Lenght both report 6 for a fresh 6-byte buffer.
		assertEquals(6, bytes.Limit(ba));
		assertEquals(6, bytes.Lenght(ba));
		ShortBufferWrapper shorts = new ShortBufferWrapper().Initialize(ba, new short[] {0, 1, 2});
		assertEquals(Arrays.toString(new short[] {0, 1, 2}), Arrays.toString(shorts.Data(ba)));
		assertEquals(3, shorts.Limit(ba));
	}
}
