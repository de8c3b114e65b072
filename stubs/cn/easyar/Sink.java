package cn.easyar;

import java.util.function.Consumer;

/** Part of the EasyAR Sense stand-in: an input port that hands each frame to its component. */
class Sink<T> extends RefBase {
	private final Consumer<T> handler;

	Sink(Consumer<T> handler) {
		this.handler = handler;
	}

	public void handle(T frame) {
		handler.accept(frame);
	}
}
