/*
 * Wraps an EasyAR Matrix44F, adopting an existing matrix or building one around a float array.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Matrix44F;

@BA.ShortName("Matrix44F")
public class Matrix44FWrapper extends AbsObjectWrapper<Matrix44F> {
	
	private Matrix44F matrix44f;
	
	public Matrix44F getMatrix444f(BA ba) {
		return this.matrix44f;
	}
	
	public void setMatrix44f(BA ba,Matrix44F matrix44f){
		this.matrix44f = matrix44f;
		setObject(this.matrix44f);
	}
	
	/**
	 * The array is assigned, not copied, so later changes to data show up in the matrix.
	 */
	public void setMatrix44FwithfloatData(BA ba,float[] data){
		this.matrix44f = new Matrix44F();
		this.matrix44f.data=data;
		setObject(matrix44f);
	}
	
	/**
	 * Returns the matrix's own array, so writes to it change the matrix.
	 */
	public float[] Data(BA ba) {
		return getObject().data;
	}
}
