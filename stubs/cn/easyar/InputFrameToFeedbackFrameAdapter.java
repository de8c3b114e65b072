package cn.easyar;

/**
 * Stand-in for EasyAR Sense's InputFrameToFeedbackFrameAdapter: each input frame goes out with
 * the newest frame from sideInput, or none.
 */
public class InputFrameToFeedbackFrameAdapter extends RefBase {
	private volatile OutputFrame newest;
	private final OutputFrameSink sideInput = new OutputFrameSink(frame -> newest = frame);
	private final FeedbackFrameSource output = new FeedbackFrameSource();
	private final InputFrameSink input = new InputFrameSink(frame -> output.send(new FeedbackFrame(frame, newest)));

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
