package cn.easyar;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for EasyAR Sense's DelayedCallbackScheduler: callbacks wait until runOne runs them on the caller's thread. */
public class DelayedCallbackScheduler extends CallbackScheduler {
	private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

	@Override
	void post(Runnable callback) {
		queue.add(callback);
	}

	/** Runs one waiting callback; false when none was waiting. */
	public boolean runOne() {
		Runnable callback = queue.poll();
		if (callback == null)
			return false;
		callback.run();
		return true;
	}

	@Override
	public void dispose() {
		queue.clear();
	}
}
