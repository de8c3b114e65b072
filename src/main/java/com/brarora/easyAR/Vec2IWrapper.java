/*
 * Builds an easyAR two-int vector from a width and height and returns its data array to B4A code.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Vec2I;

@BA.ShortName("Vec2I")
public class Vec2IWrapper extends AbsObjectWrapper<Vec2I> {

	private Vec2I vec2i;

	public void Initialize(final BA ba,int width, int height){
		vec2i=new Vec2I(width,height);
		setObject(vec2i);

	}

	public int[] Data(final BA ba){
		// Returns the array itself rather than a copy, so writes to it change the vector.
		return getObject().data;
	}
}
