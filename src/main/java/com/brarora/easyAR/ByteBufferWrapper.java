/*
 * Wraps a byte array in a ByteBuffer that shares the array rather than copying it. Data returns
 * that backing array. Lenght reports the array length and Limit the buffer limit, and the two are
 * equal right after Initialize.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.nio.ByteBuffer;

@BA.ShortName("ByteBuffer")
public class ByteBufferWrapper  extends  AbsObjectWrapper<ByteBuffer>{

	private ByteBuffer byteBuffer;
	
	public ByteBufferWrapper Initialize(BA ba, byte[] data) {
	
		byteBuffer = ByteBuffer.wrap(data);
		
		setObject(byteBuffer);
		return this;
	}

	
	public ByteBuffer getByteBuffer() {
		return byteBuffer;
	}

	/**
	 * This replaces only the field used by Data, Lenght and Limit, and getObject still returns the
	 * buffer set by Initialize.
	 */
	public void setByteBuffer(ByteBuffer byteBuffer) {
		this.byteBuffer = byteBuffer;
	}
	
	public byte[] Data(BA ba)
	{
		return byteBuffer.array();
	}
	
	public int Lenght(BA ba) {
		return byteBuffer.array().length;
	}
	
	public int Limit(BA ba) {
		return byteBuffer.limit();
	}
}
