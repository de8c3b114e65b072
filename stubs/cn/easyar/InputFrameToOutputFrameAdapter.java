package cn.easyar;

import java.util.ArrayList;

/** Stand-in for EasyAR Sense's InputFrameToOutputFrameAdapter: each input frame goes out as an output frame with no results. */
public class InputFrameToOutputFrameAdapter extends RefBase {
	private final OutputFrameSource output = new OutputFrameSource();
	private final InputFrameSink input = new InputFrameSink(frame -> output.send(new OutputFrame(frame, new ArrayList<>())));

	public static InputFrameToOutputFrameAdapter create() {
		return new InputFrameToOutputFrameAdapter();
	}

	public InputFrameSink input() {
		return input;
	}

	public OutputFrameSource output() {
		return output;
	}
}
