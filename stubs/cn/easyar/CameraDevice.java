package cn.easyar;

import android.hardware.Camera;

/**
 * Stand-in for EasyAR Sense's CameraDevice, over android.hardware.Camera. Each preview frame goes
 * out on inputFrameSource as an InputFrame: an NV21 Image of the preview size with default
 * intrinsics.
 */
public class CameraDevice extends RefBase {
	private final InputFrameSource inputFrameSource = new InputFrameSource();
	private Camera camera;
	private int type, orientation;

	/** Opens the back (1) or front (2) camera, or the first one for default (0); false when there is none. */
	public boolean openWithType(int cameraDeviceType) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			int t = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 2 : 1;
			if (cameraDeviceType == 0 || cameraDeviceType == t)
				return openWithIndex(i);
		}
		return false;
	}

	public boolean openWithIndex(int index) {
		if (index < 0 || index >= Camera.getNumberOfCameras())
			return false;
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(index, info);
		try {
			camera = Camera.open(index);
		} catch (RuntimeException e) {
			return false;
		}
		type = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 2 : 1;
		orientation = info.orientation;
		return true;
	}

	public int supportedSizeCount() {
		return camera.getParameters().getSupportedPreviewSizes().size();
	}

	public Vec2I supportedSize(int index) {
		Camera.Size size = camera.getParameters().getSupportedPreviewSizes().get(index);
		return new Vec2I(size.width, size.height);
	}

	public void setSize(Vec2I size) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(size.data[0], size.data[1]);
		camera.setParameters(parameters);
	}

	/**
	 * Ignored in this stub, as is setBufferCapacity; EasyAR Sense's CameraDevice applies the focus
	 * mode to the camera and sets its buffer capacity.
	 */
	public void setFocusMode(int focusMode) {
	}

	public void setBufferCapacity(int capacity) {
	}

	public boolean start() {
		if (camera == null)
			return false;
		camera.setPreviewCallback((data, cam) -> {
			Camera.Size size = cam.getParameters().getPreviewSize();
			Vec2I imageSize = new Vec2I(size.width, size.height);
			byte[] bytes = data.clone();
			Image image = new Image(Buffer.wrapByteArray(bytes, 0, bytes.length, true, null), PixelFormat.YUV_NV21, size.width, size.height);
			inputFrameSource.send(InputFrame.createWithImageAndCameraParametersAndTemporal(image,
					CameraParameters.createWithDefaultIntrinsics(imageSize, type, orientation), System.nanoTime() / 1e9));
		});
		camera.startPreview();
		return true;
	}

	public void stop() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
	}

	@Override
	public void dispose() {
		if (camera != null)
			camera.release();
		camera = null;
	}

	public InputFrameSource inputFrameSource() {
		return inputFrameSource;
	}
}
