/*
 * Runs image and surface trackers through the engine's frame pipeline and checks what reaches the
 * output buffer and the renderers. trackerWithTarget loads one 64x48 target named "poster" and
 * runs its load event; the tests then connect adapters, forks, a join and a throttler into a loop
 * and push NV21 frames into it. The last tests swap in recording renderers so B4AEasyAR.Render can
 * be checked without a GL context.
 */
package com.brarora.easyAR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.easyar.FrameFilterResult;
import cn.easyar.ImageTrackerResult;
import cn.easyar.InputFrame;
import cn.easyar.Matrix44F;
import cn.easyar.OutputFrame;
import cn.easyar.Vec2F;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TrackingTest extends ProgramTest {

	public void _tracker_invoke(boolean status, String name, int runtimeID) {
		// Records whether the load worked, the target name and its runtime ID.
		record("tracker_invoke", status, name, runtimeID);
	}

	/** An image tracker with one target loaded, its load event run. */
	private ImageTrackerWrapper trackerWithTarget() throws Exception {
		B4AEasyAR ar = new B4AEasyAR();
		ar.Initialize(ba, "AR", "key");
		png("t.png", 64, 48);
		ImageTargetWrapper target = new ImageTargetWrapper();
		target.setObject(ar.CreateFromImageFile(ba, B4AEasyAR.App, "t.png", "poster", 1));
		ImageTrackerWrapper tracker = new ImageTrackerWrapper();
		tracker.Initialize(ba, "Tracker");
		DelayedCallbackSchedulerWrapper scheduler = new DelayedCallbackSchedulerWrapper();
		scheduler.Initialize(ba, "Scheduler");
		tracker.LoadTarget(ba, target, tracker, scheduler);
		// Drains every queued callback, then runs what was posted to the main looper, so the load
		// event has reached _tracker_invoke before the tracker is returned.
		while (scheduler.RunOne(ba))
			;
		shadowOf(Looper.getMainLooper()).idle();
		return tracker;
	}

	@Test
	public void imageTrackerLoadsAndTracks() throws Exception {
		ImageTrackerWrapper tracker = trackerWithTarget();
		ImageTargetWrapper empty = new ImageTargetWrapper();
		empty.Initialize(ba, "Empty");
		DelayedCallbackSchedulerWrapper scheduler = new DelayedCallbackSchedulerWrapper();
		scheduler.Initialize(ba, "Scheduler");
		tracker.LoadTarget(ba, empty, tracker, scheduler);
		scheduler.RunOne(ba);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, events.size());
		assertTrue(events.get(0).startsWith("tracker_invoke true poster "));
		// The empty target fails, and its name is "", so two spaces sit between "false" and the
		// runtime ID.
		assertEquals("tracker_invoke false  " + empty.getObject().runtimeID(), events.get(1));

		InputFrameToFeedbackFrameAdapterWrapper adapter = new InputFrameToFeedbackFrameAdapterWrapper();
		adapter.Initialize(ba, "Adapter");
		adapter.output().connect(ba, tracker.feedbackFrameSink(ba));
		OutputFrameBufferWrapper buffer = new OutputFrameBufferWrapper();
		buffer.Initialize(ba, "Buffer");
		tracker.outputFrameSource(ba).connect2(ba, buffer.input(ba));
		// At most one target is tracked at a time.
		tracker.SetSimultaneousNum(ba, 1);
		assertTrue(tracker.Start(ba));
		InputFrame tracked = frame(8, 4);
		adapter.input(ba).handle(tracked);
		ImageTrackerResult result = (ImageTrackerResult) buffer.peek(ba).results().get(0);
		assertEquals("poster", result.targetInstances().get(0).target().name());
		// After Stop, new frames no longer reach the buffer, so it still holds the tracked frame.
		tracker.Stop(ba);
		adapter.input(ba).handle(frame(8, 4));
		assertSame(tracked, buffer.peek(ba).inputFrame());
		tracker.Dipose(ba);
	}

	@Test
	public void pipelineCarriesFramesToTheBuffer() throws Exception {
		ImageTrackerWrapper tracker = trackerWithTarget();
		InputFrameThrottlerWrapper throttler = new InputFrameThrottlerWrapper();
		throttler.Initialize(ba, "Throttler");
		InputFrameForkWrapper inFork = new InputFrameForkWrapper();
		inFork.Initiallize(ba, "InFork");
		InputFrameToOutputFrameAdapterWrapper toOutput = new InputFrameToOutputFrameAdapterWrapper();
		toOutput.Initialize(ba, "ToOutput");
		InputFrameToFeedbackFrameAdapterWrapper toFeedback = new InputFrameToFeedbackFrameAdapterWrapper();
		toFeedback.Initialize(ba, "ToFeedback");
		OutputFrameJoinWrapper join = new OutputFrameJoinWrapper();
		join.Initialize(ba, "Join");
		OutputFrameForkWrapper outFork = new OutputFrameForkWrapper();
		outFork.Initialize(ba, "OutFork");
		OutputFrameBufferWrapper buffer = new OutputFrameBufferWrapper();
		buffer.Initialize(ba, "Buffer");
		InputFrameSinkWrarpper sink = new InputFrameSinkWrarpper();
		sink.Initialize(ba, throttler.input(ba));

		throttler.output().connect(ba, inFork.input(ba));
		inFork.output(0).connect(ba, toOutput.input(ba));
		inFork.output(1).connect(ba, toFeedback.input(ba));
		toFeedback.output().connect(ba, tracker.feedbackFrameSink(ba));
		toOutput.output(ba).connect1(ba, join.input(ba, 0));
		tracker.outputFrameSource(ba).connect1(ba, join.input(ba, 1));
		join.output(ba).connect2(ba, outFork.input(ba));
		outFork.output(ba, 0).connect3(ba, buffer.input(ba));
		outFork.output(ba, 1).connect4(ba, toFeedback.sideInput(ba));
		buffer.signaloutput(ba).connect1(ba, throttler.signalInput(ba));
		tracker.Start(ba);

		InputFrameWrapper frame = new InputFrameWrapper();
		for (int i = 0; i < 2; i++) {
			frame.setInputFrame(frame(8, 4));
			sink.Handle(ba, frame);
		}
		// The second frame passes the throttler only once the buffer has signalled the first.
		OutputFrame newest = buffer.peek(ba);
		// The newest output is the second frame, the one last set in the wrapper.
		assertSame(frame.getObject(), newest.inputFrame());
		assertEquals(1, ((ImageTrackerResult) newest.results().get(0)).targetInstances().size());
	}

	@Test
	public void surfaceTrackerPassesFramesOnlyWhileStarted() {
		SurfaceTrackerWrapper tracker = new SurfaceTrackerWrapper();
		tracker.Initialize(ba, "Surface");
		OutputFrameBufferWrapper buffer = new OutputFrameBufferWrapper();
		buffer.Initialize(ba, "Buffer");
		tracker.outputFrameSource(ba).connect2(ba, buffer.input(ba));
		// Before StartTracker the frame does not reach the buffer.
		tracker.inputFrameSink(ba).handle(frame(8, 4));
		assertNull(buffer.peek(ba));
		assertTrue(tracker.StartTracker(ba));
		InputFrame started = frame(8, 4);
		tracker.inputFrameSink(ba).handle(started);
		assertSame(started, buffer.peek(ba).inputFrame());
		tracker.StopTracker(ba);
		// After StopTracker the buffer keeps the frame passed while started.
		tracker.inputFrameSink(ba).handle(frame(8, 4));
		assertSame(started, buffer.peek(ba).inputFrame());
		tracker.Dispose(ba);
	}

	/** Records what B4AEasyAR.Render hands to the background renderer. */
	static class RecordingBG extends BGRenderer {
		final List<String> calls = new ArrayList<>();

		@Override
		public void upload(int format, int width, int height, ByteBuffer pixels) {
			// Logs format, size and bytes remaining, and makes no GL call; an 8x4 NV21 frame gives
			// "upload 2 8x4 48".
			calls.add("upload " + format + " " + width + "x" + height + " " + pixels.remaining());
		}

		@Override
		public void render(Matrix44F imageProjection) {
			calls.add("render");
		}
	}

	/** Records the size of each box B4AEasyAR.Render draws. */
	static class RecordingBox extends BoxRenderer {
		final List<String> boxes = new ArrayList<>();

		@Override
		public void render(Matrix44F projection, Matrix44F cameraview, Vec2F size) {
			// Logs width x height only.
			boxes.add(size.data[0] + "x" + size.data[1]);
		}
	}

	/**
	 * Shared by startRendering and render, so each test that renders gets the same engine,
	 * renderers and buffer.
	 */
	private final B4AEasyAR ar = new B4AEasyAR();
	private final BGRendererWrapper bg = new BGRendererWrapper();
	private final RecordingBG background = new RecordingBG();
	private final BoxRendererWrapper box = new BoxRendererWrapper();
	private final RecordingBox boxes = new RecordingBox();
	private final OutputFrameBufferWrapper buffer = new OutputFrameBufferWrapper();

	/** The engine, both renderers (recording what they are handed) and the buffer that Render reads. */
	private void startRendering() {
		ar.Initialize(ba, "AR", "key");
		bg.Initialize(ba, "BG");
		// The wrapper now holds the recorder in place of its own renderer.
		bg.setObject(background);
		box.Initialize(ba, "Box");
		box.setObject(boxes);
		buffer.Initialize(ba, "Buffer");
	}

	private void render() {
		// A 640 by 480 view and 0 as the last argument.
		ar.Render(ba, 640, 480, bg, box, buffer, 0);
	}

	@Test
	public void renderDrawsTheFrameAndABoxPerTrackedTarget() throws Exception {
		ImageTrackerWrapper tracker = trackerWithTarget();
		startRendering();
		InputFrameToFeedbackFrameAdapterWrapper adapter = new InputFrameToFeedbackFrameAdapterWrapper();
		adapter.Initialize(ba, "Adapter");
		adapter.output().connect(ba, tracker.feedbackFrameSink(ba));
		tracker.outputFrameSource(ba).connect2(ba, buffer.input(ba));
		tracker.Start(ba);

		render();
		// With nothing in the buffer, Render draws nothing.
		assertTrue(background.calls.isEmpty());
		adapter.input(ba).handle(frame(8, 4));
		render();
		render();
		adapter.input(ba).handle(frame(8, 4));
		render();
		// A new input frame is uploaded once; a redraw of the same one only renders.
		assertEquals(Arrays.asList("upload 2 8x4 48", "render", "render", "upload 2 8x4 48", "render"), background.calls);
		// The 64x48 target at scale 1 keeps its aspect ratio.
		assertEquals(Arrays.asList("1.0x0.75", "1.0x0.75", "1.0x0.75"), boxes.boxes);
	}

	@Test
	public void renderReturnsEarlyWithoutInputFrameOrCameraParameters() {
		startRendering();
		// An output frame with no input frame.
		buffer.input(ba).handle(new OutputFrame());
		render();
		InputFrameToOutputFrameAdapterWrapper adapter = new InputFrameToOutputFrameAdapterWrapper();
		adapter.Initialize(ba, "Adapter");
		adapter.output(ba).connect2(ba, buffer.input(ba));
		// An input frame with no camera parameters, passed on to the buffer by the adapter.
		adapter.input(ba).handle(new InputFrame());
		render();
		assertTrue(background.calls.isEmpty());
	}

	@Test
	public void resultsCopiesEveryResultIntoTheList() throws Exception {
		final ArrayList<FrameFilterResult> results = new ArrayList<>(
				Arrays.asList(new FrameFilterResult(), new FrameFilterResult(), new FrameFilterResult()));
		OutputFrameWrapper frame = new OutputFrameWrapper();
		frame.Initialize(ba);
		frame.setoFrame(new OutputFrame() {
			@Override
			public ArrayList<FrameFilterResult> results() {
				return results;
			}
		});
		// The list must hold the same results in the same order.
		assertEquals(new ArrayList<Object>(results), frame.Results(ba).getObject());
	}
}
