package cn.easyar;

/** Stand-in for EasyAR Sense's OutputFrameBuffer: keeps the newest frame for peek, and signals each arrival. */
public class OutputFrameBuffer extends RefBase {
	private volatile OutputFrame newest;
	private final SignalSource signalOutput = new SignalSource();
	private final OutputFrameSink input = new OutputFrameSink(frame -> {
		newest = frame;
		signalOutput.send();
	});

	public static OutputFrameBuffer create() {
		return new OutputFrameBuffer();
	}

	public OutputFrameSink input() {
		return input;
	}

	public SignalSource signalOutput() {
		return signalOutput;
	}

	/** The newest frame; null before any. */
	public OutputFrame peek() {
		return newest;
	}
}
