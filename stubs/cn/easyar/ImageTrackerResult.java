package cn.easyar;

import java.util.ArrayList;

/** Stand-in for EasyAR Sense's ImageTrackerResult: the target instances found in one frame. */
public class ImageTrackerResult extends FrameFilterResult {
	private final ArrayList<TargetInstance> targetInstances;

	ImageTrackerResult(ArrayList<TargetInstance> targetInstances) {
		this.targetInstances = targetInstances;
	}

	public ArrayList<TargetInstance> targetInstances() {
		return new ArrayList<>(targetInstances);
	}
}
