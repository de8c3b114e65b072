/*
 * Tests the GL view wrapper by taking its renderer, context factory and config chooser out of the
 * private fields of GLSurfaceView and calling them directly, since the shadowed view never draws.
 * The renderer is given a proxy GL10 that logs each call, which checks both the order of the
 * view's events and that GL calls made inside an event reach the GL10 it was handed. FakeEGL
 * supplies configs of chosen depths to probe how the chooser picks one.
 */
package com.brarora.easyAR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class GLTest extends ProgramTest {
	/**
	 * Filled by every proxy from recordingGL, in call order, across the whole test.
	 */
	private final List<String> glCalls = new ArrayList<>();

	public void _gl_onsurfacecreated(GLWrapper gl) {
		record("gl_onsurfacecreated");
	}

	public void _gl_onsurfacechanged(GLWrapper gl, int width, int height) {
		record("gl_onsurfacechanged", width, height);
	}

	/**
	 * Clears with the colour and depth bits and enables the vertex array through the wrapper; the
	 * next test checks these reach the GL10.
	 */
	public void _gl_ondrawframe(GLWrapper gl) {
		record("gl_ondrawframe");
		gl.glClearColor(ba, 0, 0, 1, 1);
		gl.glClear(ba, GLWrapper.GL10_GL_COLOR_BUFFER_BIT | GLWrapper.GL10_GL_DEPTH_BUFFER_BIT);
		gl.glEnableClientState(ba, GLWrapper.GL_VERTEX_ARRAY);
	}

	/** A GL10 that records each call with its arguments. */
	private GL10 recordingGL() {
		// Every method returns null, so only void GL10 methods can be called through it; a method
		// returning a primitive would throw.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					glCalls.add(method.getName() + " " + Arrays.toString(args));
					return null;
				});
	}

	/**
	 * An EGL10 whose configs have the given depths. A class, not a proxy: EGL10's own static
	 * initializer needs Android's native EGL, which Robolectric leaves outside its sandbox.
	 */
	static class FakeEGL implements EGL10 {
		final int[] depths;
		/**
		 * configs[i] has depth depths[i]; each config is a distinct object, so indexOf finds it by
		 * identity.
		 */
		final EGLConfig[] configs;

		FakeEGL(int... depths) {
			this.depths = depths;
			configs = new EGLConfig[depths.length];
			for (int i = 0; i < depths.length; i++)
				configs[i] = new EGLConfig() {};
		}

		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int size, int[] count) {
			// A null out is a count-only query; otherwise the first size configs are copied, so
			// size must not exceed their number. The count always reports all of them.
			if (out != null)
				System.arraycopy(configs, 0, out, 0, size);
			count[0] = configs.length;
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
			// Only depth varies between configs; every other attribute reads 8.
			value[0] = attribute == EGL_DEPTH_SIZE ? depths[Arrays.asList(configs).indexOf(config)] : 8;
			return true;
		}

		/**
		 * The methods from here on are not reached by these tests.
		 */
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object n) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface a, EGLSurface b, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object b) { return false; }
	}

	private static Object field(GLSurfaceView view, String name) throws Exception {
		// Reads a private field of GLSurfaceView by name.
		Field field = GLSurfaceView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(view);
	}

	@Test
	public void glViewRaisesRendererEvents() throws Exception {
		GLWrapper.GLView view = new GLWrapper.GLView();
		view.Initialize(ba, "GL");
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) field(view.getObject(), "mRenderer");
		// The null config is not used by the renderer.
		renderer.onSurfaceCreated(recordingGL(), null);
		renderer.onSurfaceChanged(recordingGL(), 640, 480);
		renderer.onDrawFrame(recordingGL());
		assertEquals(Arrays.asList("gl_onsurfacecreated", "gl_onsurfacechanged 640 480", "gl_ondrawframe"), events);

		// The factory asks for an ES 2.0 context; creating one needs Android's native EGL.
		GLWrapper.GLView.ContextFactoryWrapper factory = new GLWrapper.GLView.ContextFactoryWrapper();
		factory.Initialize(ba);
		assertSame(factory.getObject(), factory.getEGLContextFactory(ba));
		// Only the class can be compared, as the view may hold a different instance of the
		// factory.
		assertSame(factory.getObject().getClass(), field(view.getObject(), "mEGLContextFactory").getClass());
		view.SetZorderMediaOverlay(ba, true);
		view.OnResume(ba);
		view.OnPause(ba);
	}

	@Test
	public void glCallsFromTheDrawEventReachTheGL() throws Exception {
		GLWrapper.GLView view = new GLWrapper.GLView();
		view.Initialize(ba, "GL");
		((GLSurfaceView.Renderer) field(view.getObject(), "mRenderer")).onDrawFrame(recordingGL());
		// 16640 is the colour and depth bits that _gl_ondrawframe passes together.
		assertEquals(Arrays.asList("glClearColor [0.0, 0.0, 1.0, 1.0]", "glClear [16640]", "glEnableClientState [32884]"), glCalls);

		GLWrapper wrapper = new GLWrapper(null);
		GL10 other = recordingGL();
		assertSame(other, wrapper.setGL10(ba, other));
		wrapper.glClear(ba, GLWrapper.GL10_GL_DEPTH_BUFFER_BIT);
		// Index 3, after the three calls made by the draw event above.
		assertEquals("glClear [256]", glCalls.get(3));
		wrapper.GLBufferDataB(ba, 0x8892, 4, new byte[4], 0x88E4);
		// The size argument is in bytes: 6 shorts are 12 bytes.
		wrapper.GLBufferDataS(ba, 0x8893, 12, new short[6], 0x88E4);
		// These calls go to the proxy set above and pass as long as nothing throws.
		wrapper.DrawElements(ba, GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, 0);
	}

	@Test
	public void configChooserTakesTheFirstWithDepth() throws Exception {
		GLWrapper.GLView view = new GLWrapper.GLView();
		view.Initialize(ba, "GL");
		GLSurfaceView.EGLConfigChooser chooser = (GLSurfaceView.EGLConfigChooser) field(view.getObject(), "mEGLConfigChooser");
		FakeEGL deep = new FakeEGL(0, 16, 24);
		// Depths 0, 16 and 24: the first config with depth is index 1.
		assertSame(deep.configs[1], chooser.chooseConfig(deep, null));
		FakeEGL shallow = new FakeEGL(0, 8);
		// A depth of 8 is not enough, so with depths 0 and 8 the first config is returned.
		assertSame(shallow.configs[0], chooser.chooseConfig(shallow, null));
		// With no configs at all the chooser throws.
		assertThrows(IllegalArgumentException.class, () -> chooser.chooseConfig(new FakeEGL(), null));
	}
}
