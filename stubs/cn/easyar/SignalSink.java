package cn.easyar;

/** Stand-in for EasyAR Sense's SignalSink: a component's signal input port. */
public class SignalSink extends RefBase {
	private final Runnable handler;

	SignalSink(Runnable handler) {
		this.handler = handler;
	}

	public void handle() {
		handler.run();
	}
}
