package cn.easyar;

/**
 * Stand-in for EasyAR Sense's CameraParameters: the image size, the intrinsics (focal length and
 * principal point, in pixels), the camera type (0 default, 1 back, 2 front) and the camera's
 * orientation, with the projections computed from them.
 */
public class CameraParameters extends RefBase {
	private final Vec2I size;
	private final Vec2F focalLength, principalPoint;
	private final int cameraDeviceType, cameraOrientation;

	public CameraParameters(Vec2I size, Vec2F focalLength, Vec2F principalPoint, int cameraDeviceType, int cameraOrientation) {
		this.size = size;
		this.focalLength = focalLength;
		this.principalPoint = principalPoint;
		this.cameraDeviceType = cameraDeviceType;
		this.cameraOrientation = cameraOrientation;
	}

	/** Default intrinsics from the image size: the focal length is the larger side, the principal point the centre. */
	public static CameraParameters createWithDefaultIntrinsics(Vec2I size, int cameraDeviceType, int cameraOrientation) {
		float f = Math.max(size.data[0], size.data[1]);
		return new CameraParameters(size, new Vec2F(f, f), new Vec2F(size.data[0] / 2f, size.data[1] / 2f),
				cameraDeviceType, cameraOrientation);
	}

	/**
	 * Maps the image quad (-1..1) onto the viewport: turned clockwise by the image's orientation on
	 * this screen rotation, mirrored for a front camera (when combiningFlip) and on
	 * manualHorizontalFlip, and scaled so that it fills the viewport with its aspect ratio kept.
	 */
	public Matrix44F imageProjection(float viewportAspectRatio, int screenRotation, boolean combiningFlip, boolean manualHorizontalFlip) {
		int rotation = cameraDeviceType == 2 ? cameraOrientation + screenRotation : cameraOrientation - screenRotation;
		rotation = ((rotation % 360) + 360) % 360;
		float imageAspect = (float) size.data[0] / size.data[1];
		if (rotation == 90 || rotation == 270)
			imageAspect = 1 / imageAspect;
		float sx = 1, sy = 1;
		if (imageAspect > viewportAspectRatio)
			sx = imageAspect / viewportAspectRatio;
		else
			sy = viewportAspectRatio / imageAspect;
		boolean flip = (combiningFlip && cameraDeviceType == 2) != manualHorizontalFlip;
		if (flip)
			sx = -sx;
		double a = Math.toRadians(rotation);
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		Matrix44F m = Matrix44F.identity();
		// scale after a clockwise turn: x' = sx (c x + s y), y' = sy (-s x + c y)
		m.data[0] = sx * c;
		m.data[1] = sx * s;
		m.data[4] = -sy * s;
		m.data[5] = sy * c;
		return m;
	}

	/** The perspective projection of the intrinsics between nearPlane and farPlane, then imageProjection's mapping. */
	public Matrix44F projection(float nearPlane, float farPlane, float viewportAspectRatio, int screenRotation, boolean combiningFlip, boolean manualHorizontalFlip) {
		float w = size.data[0], h = size.data[1];
		float[] p = {
				2 * focalLength.data[0] / w, 0, 1 - 2 * principalPoint.data[0] / w, 0,
				0, 2 * focalLength.data[1] / h, 2 * principalPoint.data[1] / h - 1, 0,
				0, 0, -(farPlane + nearPlane) / (farPlane - nearPlane), -2 * farPlane * nearPlane / (farPlane - nearPlane),
				0, 0, -1, 0};
		float[] q = imageProjection(viewportAspectRatio, screenRotation, combiningFlip, manualHorizontalFlip).data;
		Matrix44F m = new Matrix44F();
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					m.data[i * 4 + j] += q[i * 4 + k] * p[k * 4 + j];
		return m;
	}
}
