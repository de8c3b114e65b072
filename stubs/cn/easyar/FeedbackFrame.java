package cn.easyar;

/** Stand-in for EasyAR Sense's FeedbackFrame: an input frame with the newest output frame, or null. */
public class FeedbackFrame extends RefBase {
	private final InputFrame inputFrame;
	private final OutputFrame previousOutputFrame;

	FeedbackFrame(InputFrame inputFrame, OutputFrame previousOutputFrame) {
		this.inputFrame = inputFrame;
		this.previousOutputFrame = previousOutputFrame;
	}

	public InputFrame inputFrame() {
		return inputFrame;
	}
}
