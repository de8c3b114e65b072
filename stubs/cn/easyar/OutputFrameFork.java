package cn.easyar;

/** Stand-in for EasyAR Sense's OutputFrameFork: every output gets each input frame. */
public class OutputFrameFork extends RefBase {
	private final OutputFrameSource[] outputs;
	private final OutputFrameSink input;

	private OutputFrameFork(int outputCount) {
		outputs = new OutputFrameSource[outputCount];
		for (int i = 0; i < outputCount; i++)
			outputs[i] = new OutputFrameSource();
		input = new OutputFrameSink(frame -> {
			for (OutputFrameSource output : outputs)
				output.send(frame);
		});
	}

	public static OutputFrameFork create(int outputCount) {
		return new OutputFrameFork(outputCount);
	}

	public OutputFrameSink input() {
		return input;
	}

	public OutputFrameSource output(int index) {
		return outputs[index];
	}
}
