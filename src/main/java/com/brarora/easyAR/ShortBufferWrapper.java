/*
 * Wraps a Java short array in a ShortBuffer for B4A code and reports the backing array, that
 * array's length and the buffer limit. Initialize returns the wrapper itself so calls can be
 * chained.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.nio.ShortBuffer;

@BA.ShortName("ShortBuffer")
public class ShortBufferWrapper extends AbsObjectWrapper<ShortBuffer> {

	private ShortBuffer shortBuffer;

	public ShortBufferWrapper Initialize(final BA ba,short[] data){
		shortBuffer=ShortBuffer.wrap(data);
		setObject(shortBuffer);
		return this;
	}

	public ShortBuffer getShortBuffer(){
		return getObject();
	}

	public void setShortBuffer(ShortBuffer buffer){
		shortBuffer=buffer;
	}



	public short[] Data(BA ba){

		// ShortBuffer.wrap does not copy, so the returned array is the one the buffer reads, and
		// edits to it show up in the buffer.
		return shortBuffer.array();
	}

	public int Lenght(BA ba){
		return shortBuffer.array().length;
	}

	public int Limit(BA ba){
		return shortBuffer.limit();
	}
}
