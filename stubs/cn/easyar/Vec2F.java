package cn.easyar;

/** Stand-in for EasyAR Sense's Vec2F. */
public class Vec2F {
	public float[] data;

	public Vec2F(float x, float y) {
		data = new float[] {x, y};
	}
}
