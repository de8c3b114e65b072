package cn.easyar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for EasyAR Sense's VideoPlayer. Nothing is decoded: open checks that the file can be
 * read and reports 0 (ready) or -1 (error) through the scheduler; play answers whether it was.
 */
public class VideoPlayer extends RefBase {
	private TextureId texture;
	private volatile boolean opened;

	public void setRenderTexture(TextureId texture) {
		this.texture = texture;
	}

	public void setVideoType(int videoType) {
	}

	public void open(String path, int storageType, CallbackScheduler scheduler, FunctorOfVoidFromVideoStatus callback) {
		try (InputStream in = Engine.open(path, storageType)) {
			opened = true;
		} catch (IOException e) {
			opened = false;
		}
		final int status = opened ? 0 : -1;
		scheduler.post(() -> callback.invoke(status));
	}

	public boolean isRenderTextureAvailable() {
		return opened && texture != null;
	}

	/**
	 * Nothing is drawn here, while the library's updateFrame writes the current video frame to the
	 * render texture.
	 */
	public void updateFrame() {
	}

	public boolean play() {
		return opened;
	}

	public void pause() {
	}

	public void stop() {
	}

	public void close() {
		opened = false;
	}
}
