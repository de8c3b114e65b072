/*
 * Builds an easyAR two-float vector from x and y and reads its components by position from the
 * data array.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Vec2F;

@BA.ShortName("Vec2F")
public class Vec2FWrapper extends AbsObjectWrapper<Vec2F>{

	private Vec2F vec2F;

	public void Initialize(final BA ba,float x,float y){

		vec2F=new Vec2F(x,y);
		setObject(vec2F);

	}

	public float Data(final BA ba ,int id){
		// An index outside the data array throws ArrayIndexOutOfBoundsException.
		return getObject().data[id];
	}
}
