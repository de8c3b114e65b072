package cn.easyar;

/** Stand-in for EasyAR Sense's Image: a buffer of pixels with its format (PixelFormat) and size. */
public class Image extends RefBase {
	private final Buffer buffer;
	private final int format, width, height;

	public Image(Buffer buffer, int format, int width, int height) {
		this.buffer = buffer;
		this.format = format;
		this.width = width;
		this.height = height;
	}

	public Buffer buffer() {
		return buffer;
	}

	public int format() {
		return format;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}
}
