package cn.easyar;

/**
 * Stand-in for EasyAR Sense's InputFrameThrottler: lets a frame through, then holds the newest
 * next one until signalInput is signalled.
 */
public class InputFrameThrottler extends RefBase {
	private final InputFrameSource output = new InputFrameSource();
	private boolean busy;
	private InputFrame held;
	private final InputFrameSink input = new InputFrameSink(this::take);
	private final SignalSink signalInput = new SignalSink(this::release);

	public static InputFrameThrottler create() {
		return new InputFrameThrottler();
	}

	private void take(InputFrame frame) {
		synchronized (this) {
			if (busy) {
				held = frame;
				return;
			}
			busy = true;
		}
		output.send(frame);
	}

	private void release() {
		InputFrame frame;
		synchronized (this) {
			frame = held;
			held = null;
			busy = frame != null;
		}
		if (frame != null)
			output.send(frame);
	}

	public InputFrameSink input() {
		return input;
	}

	public InputFrameSource output() {
		return output;
	}

	public SignalSink signalInput() {
		return signalInput;
	}
}
