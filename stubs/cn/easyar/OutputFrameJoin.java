package cn.easyar;

import java.util.ArrayList;

/**
 * Stand-in for EasyAR Sense's OutputFrameJoin: a frame arriving on any input goes out with the
 * newest results of every input, in the inputs' order.
 */
public class OutputFrameJoin extends RefBase {
	private final OutputFrame[] newest;
	private final OutputFrameSink[] inputs;
	private final OutputFrameSource output = new OutputFrameSource();

	private OutputFrameJoin(int inputCount) {
		newest = new OutputFrame[inputCount];
		inputs = new OutputFrameSink[inputCount];
		for (int i = 0; i < inputCount; i++) {
			final int index = i;
			inputs[i] = new OutputFrameSink(frame -> join(index, frame));
		}
	}

	public static OutputFrameJoin create(int inputCount) {
		return new OutputFrameJoin(inputCount);
	}

	private void join(int index, OutputFrame frame) {
		ArrayList<FrameFilterResult> results = new ArrayList<>();
		synchronized (newest) {
			newest[index] = frame;
			for (OutputFrame f : newest)
				if (f != null)
					results.addAll(f.results());
		}
		output.send(new OutputFrame(frame.inputFrame(), results));
	}

	public OutputFrameSink input(int index) {
		return inputs[index];
	}

	public OutputFrameSource output() {
		return output;
	}
}
