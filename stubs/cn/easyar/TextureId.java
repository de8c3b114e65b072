package cn.easyar;

/** Stand-in for EasyAR Sense's TextureId: a GL texture name. */
public class TextureId {
	private final int value;

	private TextureId(int value) {
		this.value = value;
	}

	public static TextureId fromInt(int value) {
		return new TextureId(value);
	}
}
