/*
 * Tests that video open results and other callbacks wait in a scheduler until it is asked to run
 * them, and then run one per call on the calling thread. It also checks that a disposed scheduler
 * runs nothing and that the wrapper can take over the object of a plain scheduler.
 */
package com.brarora.easyAR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SchedulerTest extends ProgramTest {

	public void _video_invoke(int status) {
		// The thread name shows which thread ran the callback.
		record("video_invoke", status, Thread.currentThread().getName());
	}

	@Test
	public void videoOpensWhenTheSchedulerRuns() throws Exception {
		// Writes a 4x4 PNG to the given path.
		File file = png("clip.mp4", 4, 4);
		ARVideoWrapper video = new ARVideoWrapper();
		video.Initialize(ba, "Video");
		video.setRenderTexture(ba, 7);
		video.setVideoType(ba, ARVideoWrapper.NORMAL);
		DelayedCallbackSchedulerWrapper scheduler = new DelayedCallbackSchedulerWrapper();
		scheduler.Initialize(ba, "Scheduler");
		video.Open(ba, file.getPath(), ARVideoWrapper.Absolute, scheduler);
		// Open only queues its result; nothing is raised yet.
		assertTrue(events.isEmpty());
		// RunOne runs one queued callback and returns true when there was one.
		assertTrue(scheduler.RunOne(ba));
		assertEquals(Collections.singletonList("video_invoke " + ARVideoWrapper.VIDEO_READY + " " + Thread.currentThread().getName()), events);
		assertTrue(video.isRenderTextureAvailable(ba));
		assertTrue(video.Play(ba));
		video.updateFrame(ba);
		video.Pause(ba);
		video.Stop(ba);
		video.Close(ba);
		assertFalse(video.isRenderTextureAvailable(ba));
	}

	@Test
	public void callbacksRunOneAtATimeOnTheCallersThread() throws Exception {
		ARVideoWrapper video = new ARVideoWrapper();
		video.Initialize(ba, "Video");
		DelayedCallbackSchedulerWrapper scheduler = new DelayedCallbackSchedulerWrapper();
		scheduler.Initialize(ba, "Scheduler");
		// Two opens of a missing file queue two callbacks.
		video.Open(ba, "missing.mp4", ARVideoWrapper.Absolute, scheduler);
		video.Open(ba, "missing.mp4", ARVideoWrapper.Absolute, scheduler);
		Thread caller = new Thread(() -> scheduler.RunOne(ba), "caller");
		caller.start();
		caller.join();
		// Only one of the two ran, on the thread that called RunOne, with status -1.
		assertEquals(Collections.singletonList("video_invoke -1 caller"), events);
		scheduler.Dispose(ba);
		// After Dispose the second queued callback is never run.
		assertFalse(scheduler.RunOne(ba));

		SchedulerWrapper plain = new SchedulerWrapper();
		plain.Initialize(ba, "Plain");
		// The delayed wrapper now holds the plain scheduler's object, so the next open queues on
		// plain.
		scheduler.setObject(plain.getObject());
		video.Open(ba, "missing.mp4", ARVideoWrapper.Absolute, scheduler);
		assertTrue(plain.RunOne(ba));
		assertFalse(plain.RunOne(ba));
		// The earlier failure plus this open's callback.
		assertEquals(2, events.size());
	}
}
