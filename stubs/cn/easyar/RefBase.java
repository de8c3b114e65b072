package cn.easyar;

/** Stand-in for EasyAR Sense's RefBase: the base of its objects. Nothing native is held, so dispose frees nothing. */
public class RefBase {
	public void dispose() {
	}
}
