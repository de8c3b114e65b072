package cn.easyar;

/** Stand-in for EasyAR Sense's Buffer: bytes over a part of a Java array. */
public class Buffer extends RefBase {
	private final byte[] bytes;
	private final int offset, length;
	private FunctorOfVoid deleter;

	private Buffer(byte[] bytes, int offset, int length, FunctorOfVoid deleter) {
		this.bytes = bytes;
		this.offset = offset;
		this.length = length;
		this.deleter = deleter;
	}

	/** Wraps length bytes of the array from offset, without copying them; dispose calls deleter once. */
	public static Buffer wrapByteArray(byte[] bytes, int offset, int length, boolean readOnly, FunctorOfVoid deleter) {
		return new Buffer(bytes, offset, length, deleter);
	}

	public int size() {
		return length;
	}

	public void copyToByteArray(byte[] dest) {
		System.arraycopy(bytes, offset, dest, 0, length);
	}

	@Override
	public synchronized void dispose() {
		FunctorOfVoid d = deleter;
		deleter = null;
		if (d != null)
			d.invoke();
	}
}
