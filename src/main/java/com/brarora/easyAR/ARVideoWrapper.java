/*
 * Wraps an EasyAR VideoPlayer so B4A code can drive it. Initialize creates the player, keeps it in
 * a field and registers it as the wrapped object, so it must run before any other method. The
 * other methods forward to that player. Open hands the library a path, a storage type and the
 * object wrapped by a scheduler wrapper. Each status the player reports is raised back to B4A as
 * "<eventname>_invoke" with the status int.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.FunctorOfVoidFromVideoStatus;
import cn.easyar.TextureId;
import cn.easyar.VideoPlayer;

@BA.ShortName("ARVideoPlayer")
@BA.ActivityObject()

public class ARVideoWrapper extends AbsObjectWrapper<VideoPlayer> {
	private BA mba;
	private String mEventName;
	private VideoPlayer videoPlayer;
	
	
	
	// These ints are passed unchanged to setVideoType and open, so they must match the
	// library's numbering.
	//VideoType
		public static int NORMAL = 0;
		public static int TRANSPARENT_SIDE_BY_SIDE = 1;
		public static int TRANSPARENT_TOP_AND_BOTTOM = 2;
		//StorageType
		public static int Assets = 1;
		public static int App = 0;
		public static int Absolute = 2;
		//VideoStatus
		public static int VIDEO_READY = 0;
		public static int VIDEO_COMPLETED = 1;
		public static int VIDEO_ERROR = -1;
	
	
	public void Initialize(BA ba, String EventName)
	{
		mba = ba;
		// The name is stored lowercased once, and Open appends "_invoke" to it when raising
		// events.
		this.mEventName = EventName.toLowerCase(BA.cul);
		videoPlayer = new VideoPlayer();
		
		setObject(videoPlayer);
		
	}
	
	public void setRenderTexture(BA ba, int textureid) {
		// The B4A side passes a plain OpenGL texture id, which TextureId.fromInt converts to the
		// library's type.
		videoPlayer.setRenderTexture(TextureId.fromInt(textureid));
	}
	
	public void setVideoType(BA ba, int videoType) {
		videoPlayer.setVideoType(videoType);
	}
	
	public void Open(BA ba, String path, int storageType,final DelayedCallbackSchedulerWrapper scheduler) {
		// The status callback is attached to the given scheduler, so it reaches B4A when that
		// scheduler runs its queued callbacks (see DelayedCallbackSchedulerWrapper.RunOne).
		videoPlayer.open(path, storageType, scheduler.getObject(), new FunctorOfVoidFromVideoStatus() {
			public void invoke( int status) {
				// The sender is the wrapped VideoPlayer, and the status int can be checked against
				// VIDEO_READY, VIDEO_COMPLETED and VIDEO_ERROR.
				mba.raiseEvent(getObject(), mEventName + "_invoke", status);
				
			}
		});
	}

	public boolean isRenderTextureAvailable(BA ba) {
		return videoPlayer.isRenderTextureAvailable();
	}
	
	
	public void updateFrame(BA ba) {
		videoPlayer.updateFrame();
	}
	
	public boolean Play(BA ba) {
		return videoPlayer.play();
	}
	
	
	public void Stop(BA ba) {
		videoPlayer.stop();
	}
	
	public void Pause(BA ba) {
		videoPlayer.pause();
	}
	
	public void Close(BA ba) {
		videoPlayer.close();
	}
}
