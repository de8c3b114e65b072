package cn.easyar;

/** Stand-in for EasyAR Sense's TargetInstance: a target as found in a frame (see TargetStatus). */
public class TargetInstance extends RefBase {
	private final Target target;
	private final int status;
	private final Matrix44F pose;

	TargetInstance(Target target, int status, Matrix44F pose) {
		this.target = target;
		this.status = status;
		this.pose = pose;
	}

	public int status() {
		return status;
	}

	public Target target() {
		return target;
	}

	public Matrix44F pose() {
		return pose;
	}
}
