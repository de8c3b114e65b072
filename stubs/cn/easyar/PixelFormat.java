package cn.easyar;

/** Stand-in for EasyAR Sense's PixelFormat, with the reference's numbers. */
public final class PixelFormat {
	public static final int Unknown = 0, Gray = 1, YUV_NV21 = 2, YUV_NV12 = 3, YUV_I420 = 4, YUV_YV12 = 5,
			RGB888 = 6, BGR888 = 7, RGBA8888 = 8, BGRA8888 = 9;

	private PixelFormat() {
	}
}
