package cn.easyar;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for EasyAR Sense's Target: each target gets a runtime ID of its own. */
public abstract class Target extends RefBase {
	private static final AtomicInteger nextID = new AtomicInteger(1);
	private final int runtimeID = nextID.getAndIncrement();
	String name = "";

	public int runtimeID() {
		return runtimeID;
	}

	public String name() {
		return name;
	}
}
