package cn.easyar;

/** Stand-in for EasyAR Sense's Vec2I. */
public class Vec2I {
	public int[] data;

	public Vec2I(int x, int y) {
		data = new int[] {x, y};
	}
}
