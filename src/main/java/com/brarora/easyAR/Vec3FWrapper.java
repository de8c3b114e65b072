/*
 * Builds an easyAR three-float vector from x, y and z and reads one component at a time by index.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Vec3F;

@BA.ShortName("Vec3F")
public class Vec3FWrapper extends AbsObjectWrapper<Vec3F> {

	private Vec3F vec3F;


	public void Initialize(final BA ba,float x,float y,float z){

		vec3F= new Vec3F(x, y, z);

		setObject(vec3F);

	}

	public float Data(final BA ba ,int index){
		// An index outside the data array throws ArrayIndexOutOfBoundsException.
		return getObject().data[index];
	}

}
