package cn.easyar;

/** Stand-in for EasyAR Sense's Matrix44F: 16 floats, row-major. */
public class Matrix44F {
	public float[] data = new float[16];

	public Matrix44F() {
	}

	static Matrix44F identity() {
		Matrix44F m = new Matrix44F();
		m.data[0] = m.data[5] = m.data[10] = m.data[15] = 1;
		return m;
	}
}
