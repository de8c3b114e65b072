package cn.easyar;

/** Stand-in for EasyAR Sense's InputFrameFork: every output gets each input frame. */
public class InputFrameFork extends RefBase {
	private final InputFrameSource[] outputs;
	private final InputFrameSink input;

	private InputFrameFork(int outputCount) {
		outputs = new InputFrameSource[outputCount];
		for (int i = 0; i < outputCount; i++)
			outputs[i] = new InputFrameSource();
		input = new InputFrameSink(frame -> {
			for (InputFrameSource output : outputs)
				output.send(frame);
		});
	}

	public static InputFrameFork create(int outputCount) {
		return new InputFrameFork(outputCount);
	}

	public InputFrameSink input() {
		return input;
	}

	public InputFrameSource output(int index) {
		return outputs[index];
	}
}
