package cn.easyar;

import java.util.function.Consumer;

/** Stand-in for EasyAR Sense's FeedbackFrameSink: a component's FeedbackFrame input port. */
public class FeedbackFrameSink extends Sink<FeedbackFrame> {
	FeedbackFrameSink(Consumer<FeedbackFrame> handler) {
		super(handler);
	}
}
