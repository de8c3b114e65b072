package cn.easyar;

import java.util.ArrayList;

/** Stand-in for EasyAR Sense's SurfaceTracker: while started, each input frame goes out as an output frame with no results. */
public class SurfaceTracker extends RefBase {
	private volatile boolean started;
	private final OutputFrameSource outputFrameSource = new OutputFrameSource();
	private final InputFrameSink inputFrameSink = new InputFrameSink(frame -> {
		if (started)
			outputFrameSource.send(new OutputFrame(frame, new ArrayList<>()));
	});

	public static SurfaceTracker create() {
		return new SurfaceTracker();
	}

	public InputFrameSink inputFrameSink() {
		return inputFrameSink;
	}

	public OutputFrameSource outputFrameSource() {
		return outputFrameSource;
	}

	/**
	 * This always returns true here, while the library's start returns false when tracking cannot
	 * start.
	 */
	public boolean start() {
		started = true;
		return true;
	}

	public void stop() {
		started = false;
	}
}
