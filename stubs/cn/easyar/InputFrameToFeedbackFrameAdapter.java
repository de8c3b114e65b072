package cn.easyar;

/**
 * Stand-in for EasyAR Sense's InputFrameToFeedbackFrameAdapter: each input frame goes out as a
 * feedback frame. The trackers here don't use earlier results, so frames on sideInput are dropped.
 */
public class InputFrameToFeedbackFrameAdapter extends RefBase {
	private final OutputFrameSink sideInput = new OutputFrameSink(frame -> {});
	private final FeedbackFrameSource output = new FeedbackFrameSource();
	private final InputFrameSink input = new InputFrameSink(frame -> output.send(new FeedbackFrame(frame)));

	public static InputFrameToFeedbackFrameAdapter create() {
		return new InputFrameToFeedbackFrameAdapter();
	}

	public InputFrameSink input() {
		return input;
	}

	public OutputFrameSink sideInput() {
		return sideInput;
	}

	public FeedbackFrameSource output() {
		return output;
	}
}
