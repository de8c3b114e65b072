package cn.easyar;

/** Part of the EasyAR Sense stand-in: an output port that hands each frame to the sink connected to it. */
class Source<T, S extends Sink<T>> extends RefBase {
	private volatile S sink;

	public void connect(S sink) {
		this.sink = sink;
	}

	void send(T frame) {
		S s = sink;
		if (s != null)
			s.handle(frame);
	}
}
