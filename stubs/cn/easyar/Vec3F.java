package cn.easyar;

/** Stand-in for EasyAR Sense's Vec3F. */
public class Vec3F {
	public float[] data;

	public Vec3F(float x, float y, float z) {
		data = new float[] {x, y, z};
	}
}
