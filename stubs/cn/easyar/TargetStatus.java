package cn.easyar;

/** Stand-in for EasyAR Sense's TargetStatus: the status a TargetInstance reports. */
public final class TargetStatus {
	public static final int Tracked = 3;
}
