/*
 * Builds the AR program in onCreate: it opens the back camera and connects a chain of frame
 * components, loads one image target, then starts the camera and the tracker. Frames run from the
 * camera through a throttler, an adapter and the image tracker to a join, a fork and an output
 * buffer. The activity is also the event target of its BA, so the wrappers' events arrive at its
 * public methods named after them. Drawing happens in the GL callbacks: the renderers are made
 * when the surface is created, and the size is kept when it changes. Each drawn frame drains the
 * scheduler, renders from the buffer and logs how many targets were tracked.
 */
package com.brarora.easyAR.example;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

import cn.easyar.FrameFilterResult;
import cn.easyar.ImageTrackerResult;
import cn.easyar.TargetInstance;

import com.brarora.easyAR.B4AEasyAR;
import com.brarora.easyAR.BGRendererWrapper;
import com.brarora.easyAR.BoxRendererWrapper;
import com.brarora.easyAR.CameraDeviceWrapper;
import com.brarora.easyAR.DelayedCallbackSchedulerWrapper;
import com.brarora.easyAR.GLWrapper;
import com.brarora.easyAR.ImageTargetWrapper;
import com.brarora.easyAR.ImageTrackerWrapper;
import com.brarora.easyAR.InputFrameThrottlerWrapper;
import com.brarora.easyAR.InputFrameToFeedbackFrameAdapterWrapper;
import com.brarora.easyAR.OutputFrameBufferWrapper;
import com.brarora.easyAR.OutputFrameForkWrapper;
import com.brarora.easyAR.OutputFrameJoinWrapper;
import com.brarora.easyAR.OutputFrameWrapper;

/**
 * The example: the Activity that B4A would make of a small program which tracks one image and
 * draws the camera with a box over it. It is its own event target, as B4A's activities are; the
 * intent brings the licence key and the image file.
 */
public class ExampleActivity extends Activity {
	BA ba;
	B4AEasyAR ar;
	GLWrapper.GLView gl;
	CameraDeviceWrapper camera;
	ImageTrackerWrapper tracker;
	/**
	 * Holds the tracker's load callback until _gl_ondrawframe drains it, so _tracker_invoke runs
	 * from the drawing callback rather than during onCreate.
	 */
	DelayedCallbackSchedulerWrapper scheduler;
	/**
	 * Kept as a field because _gl_ondrawframe both hands it to Render and reads the latest frame
	 * from it.
	 */
	OutputFrameBufferWrapper buffer;
	/**
	 * Null until _gl_onsurfacecreated runs, as is box.
	 */
	BGRendererWrapper background;
	BoxRendererWrapper box;
	/**
	 * Width and height are zero until _gl_onsurfacechanged sets them; frames counts only the
	 * frames that reached the log in _gl_ondrawframe.
	 */
	int width, height, frames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity is both the activity and the event target, so an event raised through ba
		// reaches the public method here named "_" plus the event that takes the same number of
		// parameters; a method with any other name or arity is passed over without error.
		ba = new BA(this, this);
		ar = new B4AEasyAR();
		// The licence key comes from the intent extra "key", which ExampleHost fills from the
		// example.key property.
		ar.Initialize(ba, "AR", getIntent().getStringExtra("key"));
		gl = new GLWrapper.GLView();
		gl.Initialize(ba, "GL");
		// The view held by gl becomes the whole content of the activity.
		setContentView(gl.getObject());

		camera = new CameraDeviceWrapper();
		camera.Initialize(ba, "Camera", CameraDeviceWrapper.PREFEROBJECTSENSING);
		// The open result is only logged, so onCreate carries on even when no back camera could be
		// opened.
		BA.Log("camera opened: " + camera.openCamerawithType(ba, CameraDeviceWrapper.back));
		InputFrameThrottlerWrapper throttler = new InputFrameThrottlerWrapper();
		throttler.Initialize(ba, "Throttler");
		InputFrameToFeedbackFrameAdapterWrapper adapter = new InputFrameToFeedbackFrameAdapterWrapper();
		adapter.Initialize(ba, "Adapter");
		tracker = new ImageTrackerWrapper();
		tracker.Initialize(ba, "Tracker");
		OutputFrameJoinWrapper join = new OutputFrameJoinWrapper();
		join.Initialize(ba, "Join");
		OutputFrameForkWrapper fork = new OutputFrameForkWrapper();
		fork.Initialize(ba, "Fork");
		buffer = new OutputFrameBufferWrapper();
		buffer.Initialize(ba, "Buffer");

		// The camera feeds the throttler, the throttler the adapter, the adapter the tracker, the
		// tracker join input 0, and the join the fork. Every link is made before Start is called
		// at the end of onCreate.
		camera.inputFrameSource(ba).connect(ba, throttler.input(ba));
		throttler.output().connect(ba, adapter.input(ba));
		adapter.output().connect(ba, tracker.feedbackFrameSink(ba));
		tracker.outputFrameSource(ba).connect1(ba, join.input(ba, 0));
		join.output(ba).connect2(ba, fork.input(ba));
		fork.output(ba, 0).connect2(ba, buffer.input(ba));
		// Fork output 0 goes to the buffer, and output 1 closes a loop: each output frame is also
		// handed back to the adapter's side input.
		fork.output(ba, 1).connect2(ba, adapter.sideInput(ba));
		// A second loop: the buffer's signal output is connected back to the throttler's signal
		// input.
		buffer.signaloutput(ba).connect1(ba, throttler.signalInput(ba));

		scheduler = new DelayedCallbackSchedulerWrapper();
		scheduler.Initialize(ba, "Scheduler");
		ImageTargetWrapper target = new ImageTargetWrapper();
		String image = getIntent().getStringExtra("image");
		// The image is read as an absolute path, with the name "target" and scale 1; a null object
		// means no target could be made from the file, and loading is then skipped.
		target.setObject(ar.CreateFromImageFile(ba, B4AEasyAR.Absolute, image, "target", 1));
		if (target.getObject() == null)
			BA.Log("no image target could be made from " + image);
		else
			tracker.LoadTarget(ba, target, tracker, scheduler);
		// Both starts come after the target has been handed to the tracker, and their results are
		// only logged.
		BA.Log("camera started: " + camera.Start(ba) + ", tracker started: " + tracker.Start(ba));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the engine before the GL view; onPause pauses them in the reverse order, before
		// super.onPause.
		ar.EngineResume(ba);
		gl.OnResume(ba);
	}

	@Override
	protected void onPause() {
		gl.OnPause(ba);
		ar.EnginePause(ba);
		super.onPause();
	}

	/**
	 * Logs the outcome of LoadTarget; the parameter count must match the arguments the event
	 * carries, or BA skips this method.
	 */
	public void _tracker_invoke(boolean status, String name, int runtimeID) {
		BA.Log("target loaded: " + status + ", name: " + name + ", runtime ID: " + runtimeID);
	}

	/**
	 * The renderers are made on this GL callback, so a new pair is made for every new surface;
	 * before the first call, Render receives null for both.
	 */
	public void _gl_onsurfacecreated(GLWrapper glw) {
		BA.Log("surface created");
		background = new BGRendererWrapper();
		background.Initialize(ba, "Background");
		box = new BoxRendererWrapper();
		box.Initialize(ba, "Box");
	}

	/**
	 * The parameters hide the fields, hence this.width; the stored size is what _gl_ondrawframe
	 * passes to Render, and ExampleHost gives 640x480.
	 */
	public void _gl_onsurfacechanged(GLWrapper glw, int width, int height) {
		BA.Log("surface changed: " + width + "x" + height);
		this.width = width;
		this.height = height;
	}

	public void _gl_ondrawframe(GLWrapper glw) {
		// The colour and depth masks are ORed so that one glClear call clears both buffers.
		glw.glClear(ba, GLWrapper.GL10_GL_COLOR_BUFFER_BIT | GLWrapper.GL10_GL_DEPTH_BUFFER_BIT);
		// Runs every waiting callback, such as the target load, before rendering; the empty loop
		// ends when RunOne returns false.
		while (scheduler.RunOne(ba))
			;
		// Render is called even before any frame has reached buffer; only the count below needs
		// one.
		ar.Render(ba, width, height, background, box, buffer, ar.GetScreenRotation(ba));
		// With no frame yet there is nothing to count, and frames is not advanced.
		if (buffer.peek(ba) == null)
			return;
		OutputFrameWrapper frame = new OutputFrameWrapper();
		frame.setoFrame(buffer.peek(ba));
		// Counts the target instances with status 3 across every ImageTrackerResult in the frame's
		// results, skipping results of other kinds; two results holding one such instance each
		// give 2.
		int boxes = 0;
		for (Object result : frame.Results(ba).getObject())
			if (result instanceof ImageTrackerResult)
				for (TargetInstance instance : ((ImageTrackerResult) result).targetInstances())
					if (instance.status() == 3)
						boxes++;
		// The pre-increment counts before logging, so the first logged frame is numbered 1.
		BA.Log("frame " + ++frames + " drawn: camera image " + frame.InputFrame(ba).image().width() + "x"
				+ frame.InputFrame(ba).image().height() + ", boxes over tracked targets: " + boxes);
	}
}
