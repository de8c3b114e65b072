package cn.easyar;

/** Stand-in for EasyAR Sense's SignalSource: a component's signal output port. */
public class SignalSource extends RefBase {
	private volatile SignalSink sink;

	public void connect(SignalSink sink) {
		this.sink = sink;
	}

	void send() {
		SignalSink s = sink;
		if (s != null)
			s.handle();
	}
}
