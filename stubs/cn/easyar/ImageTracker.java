package cn.easyar;

import java.util.ArrayList;

/**
 * Stand-in for EasyAR Sense's ImageTracker. No recognition runs here: while started, each
 * feedback frame goes out with every loaded target (at most setSimultaneousNum of them) as
 * tracked, with an identity pose; stopped, frames are dropped.
 */
public class ImageTracker extends RefBase {
	private final ArrayList<Target> targets = new ArrayList<>();
	private volatile boolean started;
	private int simultaneousNum = 1;
	private final OutputFrameSource outputFrameSource = new OutputFrameSource();
	private final FeedbackFrameSink feedbackFrameSink = new FeedbackFrameSink(this::track);

	public static ImageTracker create() {
		return new ImageTracker();
	}

	/**
	 * trackMode is ignored in this stub; EasyAR Sense's ImageTracker uses it to choose its
	 * tracking mode.
	 */
	public static ImageTracker createWithMode(int trackMode) {
		return new ImageTracker();
	}

	private void track(FeedbackFrame frame) {
		if (!started)
			return;
		ArrayList<TargetInstance> instances = new ArrayList<>();
		synchronized (targets) {
			for (Target target : targets.subList(0, Math.min(simultaneousNum, targets.size())))
				instances.add(new TargetInstance(target, TargetStatus.Tracked, Matrix44F.identity()));
		}
		ArrayList<FrameFilterResult> results = new ArrayList<>();
		results.add(new ImageTrackerResult(instances));
		outputFrameSource.send(new OutputFrame(frame.inputFrame(), results));
	}

	/** Queues callback(target, loaded) on the scheduler; only a target that holds an image loads. */
	public void loadTarget(Target target, CallbackScheduler scheduler, FunctorOfVoidFromTargetAndBool callback) {
		boolean loaded = target instanceof ImageTarget && !((ImageTarget) target).images().isEmpty();
		if (loaded)
			synchronized (targets) {
				targets.add(target);
			}
		scheduler.post(() -> callback.invoke(target, loaded));
	}

	public void setSimultaneousNum(int num) {
		simultaneousNum = num;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public void stop() {
		started = false;
	}

	public FeedbackFrameSink feedbackFrameSink() {
		return feedbackFrameSink;
	}

	public OutputFrameSource outputFrameSource() {
		return outputFrameSource;
	}
}
