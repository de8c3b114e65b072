package cn.easyar;

/** Stand-in for EasyAR Sense's FeedbackFrame: an input frame on its way to a tracker. */
public class FeedbackFrame extends RefBase {
	private final InputFrame inputFrame;

	FeedbackFrame(InputFrame inputFrame) {
		this.inputFrame = inputFrame;
	}

	public InputFrame inputFrame() {
		return inputFrame;
	}
}
