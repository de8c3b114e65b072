package cn.easyar;

import java.util.function.Consumer;

/** Stand-in for EasyAR Sense's OutputFrameSink: a component's OutputFrame input port. */
public class OutputFrameSink extends Sink<OutputFrame> {
	OutputFrameSink(Consumer<OutputFrame> handler) {
		super(handler);
	}
}
