package cn.easyar;

/** Stand-in for EasyAR Sense's CameraDeviceSelector: every preference gets the same camera device. */
public class CameraDeviceSelector {
	public static CameraDevice createCameraDevice(int preference) {
		return new CameraDevice();
	}
}
