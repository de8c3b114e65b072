/*
 * Links a B4A program to OpenGL drawing. GLView owns a GLSurfaceView that gets an OpenGL ES 2
 * context factory, a window-surface factory and a config chooser, and it forwards each renderer
 * callback as a B4A event named from its lowercase prefix. Each callback hands the handler a new
 * GLWrapper around that call's GL10, and the handler draws through it. The clear and client-state
 * calls go through the held GL10, while the buffer and draw calls go straight to static GLES20.
 * Static flags guarded by a shared lock track surface teardown.
 */
package com.brarora.easyAR;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class GLWrapper {

	/**
	 * GL handle used by the clear and client-state calls; the GLES20 methods below do not read it.
	 */
	private GL10 gl;
	/**
	 * Exposed as fields so B4A code can combine them into the mask passed to glClear.
	 */
	public static int GL10_GL_COLOR_BUFFER_BIT = GL10.GL_COLOR_BUFFER_BIT;
	public static int GL10_GL_DEPTH_BUFFER_BIT = GL10.GL_DEPTH_BUFFER_BIT;
	
	public static int   GL_VERTEX_ARRAY					= GL10.GL_VERTEX_ARRAY;
	
	public GLWrapper(GL10 gl){
		this.gl= gl;
	}

	/**
	 * Replaces the handle used by later calls and returns the new one.
	 */
	public GL10 setGL10 (BA ba, GL10 gl10){
		gl=gl10;
		return gl;
	}
	
	public void glClearColor(BA ba,float r,float g,float b,float a){
		gl.glClearColor(r, g, b, a);
	}
	
	public void glClear(BA ba,int mask){
		gl.glClear (mask );
	}
		
	public void glEnableClientState(BA ba,int array){
		gl.glEnableClientState(array);
	}
	
	/**
	 * ByteBuffer.wrap shares the array rather than copying it, and size is in bytes, as
	 * glBufferData requires.
	 */
	public void GLBufferDataB(BA ba, int target, int size, byte[] data,int usage){
		ByteBuffer buffer = ByteBuffer.wrap(data);
		GLES20.glBufferData(target, size, buffer, usage);
	}
	
	/**
	 * Size is still in bytes, not elements: 6 shorts need a size of 12.
	 */
	public void GLBufferDataS(BA ba, int target, int size, short[] data,int usage){
		ShortBuffer buffer = ShortBuffer.wrap(data);
		
		GLES20.glBufferData(target, size, buffer, usage);
	}
	
	/**
	 * This GLES20 overload reads indices from the bound element array buffer, starting at a byte
	 * offset.
	 */
	public void DrawElements(BA ba, int mode,int count, int type,int offset){
		GLES20.glDrawElements(mode, count, type, offset);
	}

	public static class GLView extends ViewWrapper<GLSurfaceView> {
		/**
		 * Static, so every GLView and the surface factory share the BA of the most recently
		 * initialized view.
		 */
		static BA mba;
		String mEventName;
		@Override
		public void Initialize(BA ba, String EventName) {
			super.Initialize(ba,EventName);
			mba= ba;
			// Event subs are named from this prefix, so "GL" gives "gl_ondrawframe".
			this.mEventName= EventName.toLowerCase (BA.cul );
			// GLSurfaceView takes the factories and the config chooser only before setRenderer, so
			// this order must stay.
			getObject().setEGLContextFactory(new ContextFactory());
			getObject().setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
			getObject().setEGLConfigChooser(new ConfigChooser());

			getObject().setRenderer(new GLSurfaceView.Renderer() {
				@Override
				public void onSurfaceCreated(GL10 gl, EGLConfig config) {
					mba.raiseEvent(this,mEventName+"_onsurfacecreated", new GLWrapper(gl));
				}
				@Override
				public void onSurfaceChanged(GL10 gl, int width, int height) {
					mba.raiseEvent(this,mEventName+"_onsurfacechanged", new GLWrapper(gl), width, height);
				}
				@Override
				public void onDrawFrame(GL10 gl) {
					mba.raiseEvent(this,mEventName+"_ondrawframe", new GLWrapper(gl));
				}

			});

			// Stacks this surface above another surface view in the same window.
			SetZorderMediaOverlay(mba, true);
		}
		@BA.Hide
		@Override
		public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
			// Creates the view only when the old object is not kept, then passes true so the base
			// class does not replace it.
			if (keepOldObject == false)
				setObject(new GLSurfaceView(ba.context));
			super.innerInitialize(ba, eventName, true);
		}
		
		public void SetZorderMediaOverlay(final BA ba, boolean IsMediaOverlay) {
			getObject().setZOrderMediaOverlay(IsMediaOverlay);
		}

		/**
		 * OnResume and OnPause should follow the activity's lifecycle so the render thread is
		 * resumed and paused with it.
		 */
		public void OnResume(final BA ba) {
			getObject().onResume ();
		}
		public void OnPause(final BA ba) {
			getObject().onPause ();
		}
		
		private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
			private static int EGL_CONTEXT_CLIENT_VERSION = EGL14.EGL_CONTEXT_CLIENT_VERSION;

			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
	                // Key/value pairs ending in EGL_NONE; client version 2 makes the context
	                // accept the GLES20 calls used above.
	                int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
	                return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
	        }

	        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
	                egl.eglDestroyContext(display, context);
	        }
		}
		/**
		 * Exposes a standalone ContextFactory to B4A; getEGLContextFactory returns null until
		 * Initialize has run.
		 */
		public static class ContextFactoryWrapper extends AbsObjectWrapper<GLSurfaceView.EGLContextFactory> {
			private GLSurfaceView.EGLContextFactory mEGLContextFactory;

			public void Initialize (BA ba) {
				mEGLContextFactory = new ContextFactory();
				setObject(mEGLContextFactory);
			}
			public GLSurfaceView.EGLContextFactory getEGLContextFactory(final BA ba) {
				return mEGLContextFactory;
			}
		}
		private static boolean finishing = false;
		private static boolean initialized = false;
		private EGL10 mEgl;
		EGLDisplay mEglDisplay;
		private int width = 1, height =1;
		/**
		 * Guards the read of finishing in onSurfaceDestroyed.
		 */
		private static Object lock= new Object ();
		private class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
			
			/**
			 * Passes a null attribute list, so EGL uses its default surface attributes.
			 */
			public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
                    EGLConfig config, Object nativeWindow) {
                EGLSurface result = null;
                try {
                    result = egl.eglCreateWindowSurface(display, config, nativeWindow,null);
                } catch (IllegalArgumentException e) {
                    // Record the failure; the caller receives a null surface.
                	mba.setLastException(e);
                }
                return result;
            }

			public void destroySurface(EGL10 egl, EGLDisplay display,
                    EGLSurface surface) {
				// Updates the teardown flags before the EGL surface itself is destroyed.
				onSurfaceDestroyed();
                egl.eglDestroySurface(display, surface);
            }
		}
		
		public void onSurfaceDestroyed() {
			boolean finishingOnSurfaceDestroyed;
			synchronized (lock) {
				finishingOnSurfaceDestroyed = finishing;
			}        		
			// initialized is cleared only when finishing is also true.
			if (initialized && finishingOnSurfaceDestroyed) {
				initialized = false;
			}
		}
		
		private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display){
				int EGL_OPENGL_ES2_BIT=EGL14.EGL_OPENGL_ES2_BIT;
				// The sizes are minimums, so configs with more bits per channel also match.
				int[] configSpec = new int[] {
					   EGL10.EGL_RED_SIZE ,4, 
					   EGL10.EGL_GREEN_SIZE ,4, 
					   EGL10.EGL_BLUE_SIZE ,4, 
					   EGL10.EGL_RENDERABLE_TYPE ,EGL_OPENGL_ES2_BIT, 
					   EGL10.EGL_NONE 
				};

				int[] num_config = new int[1];
				// With a null config array this first call only counts the matches, and that count
				// sizes the array for the second call.
				egl.eglChooseConfig(display, configSpec, null, 0,num_config);

				int numConfigs = num_config[0];

				if (numConfigs <= 0) {
					throw new IllegalArgumentException("fail to choose EGL configs");
				}

				EGLConfig[] configs = new EGLConfig[numConfigs];
				egl.eglChooseConfig(display, configSpec, configs, numConfigs,num_config);
				// The first config with a depth buffer of at least 16 bits is used.
				for (EGLConfig config : configs) {
					// If the depth query fails, d stays 0 and the config is skipped.
					int d = 0;
					int[] value = new int[1];
					if (egl.eglGetConfigAttrib(display, config, 
							EGL10.EGL_DEPTH_SIZE, value))
						d = value[0];
					BA.Log("d value: "+d);

					if (d< 16) {
						continue;
					}
					int r = 0, g = 0, b=0,a=0;
					if (egl.eglGetConfigAttrib(display, config,
							EGL10.EGL_RED_SIZE, value))
						r = value[0];
					BA.Log("r: "+r);
					if (egl.eglGetConfigAttrib(display, config,
							EGL10.EGL_GREEN_SIZE, value))
						g = value[0];
					BA.Log("g: "+g);
					if (egl.eglGetConfigAttrib(display, config,
							EGL10.EGL_BLUE_SIZE, value))
						b = value[0];
					BA.Log("b: "+b);
					if (egl.eglGetConfigAttrib(display, config,
							EGL10.EGL_ALPHA_SIZE, value))
						a = value[0];
					BA.Log("a: "+a);
					if (r == 8 && g == 8 && b == 8 && a == 0) {
						BA.Log("returning config: "+config.toString());
					}
					BA.Log("r: "+r+" g: "+g+" b: "+b+" a: "+a);
					return config;
				}
				// Reached when no config has 16 depth bits; with depths of 0 and 8, configs[0] is
				// returned.
				BA.Log("returning configs[0]: "+ configs[0]);
				return configs[0];
			}
		}
	}
}
