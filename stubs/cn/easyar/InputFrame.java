package cn.easyar;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for EasyAR Sense's InputFrame: an image with its camera parameters; index counts up. */
public class InputFrame extends RefBase {
	private static final AtomicInteger next = new AtomicInteger();
	private final int index = next.getAndIncrement();
	private Image image;
	private CameraParameters cameraParameters;

	public InputFrame() {
	}

	/**
	 * The timestamp is dropped here, while the library keeps it as the frame's timestamp.
	 */
	public static InputFrame createWithImageAndCameraParametersAndTemporal(Image image, CameraParameters cameraParameters, double timestamp) {
		InputFrame frame = new InputFrame();
		frame.image = image;
		frame.cameraParameters = cameraParameters;
		return frame;
	}

	public int index() {
		return index;
	}

	public Image image() {
		return image;
	}

	public CameraParameters cameraParameters() {
		return cameraParameters;
	}
}
