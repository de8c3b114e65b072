package cn.easyar;

import java.util.ArrayList;

/** Stand-in for EasyAR Sense's OutputFrame: an input frame with the results the components gave for it. */
public class OutputFrame extends RefBase {
	private InputFrame inputFrame;
	private ArrayList<FrameFilterResult> results = new ArrayList<>();

	public OutputFrame() {
	}

	OutputFrame(InputFrame inputFrame, ArrayList<FrameFilterResult> results) {
		this.inputFrame = inputFrame;
		this.results = results;
	}

	public InputFrame inputFrame() {
		return inputFrame;
	}

	public ArrayList<FrameFilterResult> results() {
		return results;
	}
}
