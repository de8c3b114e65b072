package cn.easyar;

import java.util.function.Consumer;

/** Stand-in for EasyAR Sense's InputFrameSink: a component's InputFrame input port. */
public class InputFrameSink extends Sink<InputFrame> {
	InputFrameSink(Consumer<InputFrame> handler) {
		super(handler);
	}
}
