/*
 * Wraps an EasyAR Buffer. buffer adopts an existing one, while bufferWrapByteArray builds one over
 * a byte array. Both set the wrapped object and return it, so bufferSize, CopyToByteArray and
 * Dispose act on the last buffer set.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Buffer;
import cn.easyar.FunctorOfVoid;

@BA.ShortName("Buffer")
@BA.ActivityObject()

public class BufferWrapper extends AbsObjectWrapper<Buffer>{

	private BA mba;
	private String mEventName;
	private Buffer buffer;
	
	
	
	public Buffer buffer(BA ba, String EventName, Buffer buffer)
	{
		mba = ba;
		this.mEventName = EventName.toLowerCase(BA.cul);
		this.buffer = buffer;
		setObject(this.buffer);
		
		return buffer;
	}
	
	public Buffer bufferWrapByteArray(BA ba, String EventName, byte[] data) {
		mba = ba;
		this.mEventName = EventName.toLowerCase(BA.cul);
		// The whole array, from offset 0 to data.length, is covered. When the library invokes the
		// functor, B4A gets "<eventname>_invoke" with a null sender.
		buffer = Buffer.wrapByteArray(data, 0, data.length, true, new FunctorOfVoid() {
			
			
			public void invoke() {
				BA.Log("inside Invoke function of BufferWrapper");
				mba.raiseEvent(null, mEventName + "_invoke");
				
			}
		});
		
		setObject(buffer);
		
		return buffer;
		
	}
	
	
	public int bufferSize(BA ba) {
		return this.getObject().size();
	}
	
	/**
	 * B4AEasyAR.Render sizes its array with the buffer's size() before the same copy.
	 */
	public void CopyToByteArray(BA ba, byte[] array)
	{
		getObject().copyToByteArray(array);
	}
	
	public void Dispose(BA ba){
		getObject().dispose();
	}
}
