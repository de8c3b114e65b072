package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.Matrix44F;

@BA.ShortName("Matrix44F")
public class Matrix44FWrapper extends AbsObjectWrapper<Matrix44F> {
	
	private Matrix44F matrix444f;
	
	public Matrix44F getMatrix444f(BA ba) {
		return this.matrix444f;
	}
	
	public void setMatrix44f(BA ba,Matrix44F matrix444f){
		this.matrix444f = matrix444f;
		setObject(this.matrix444f);
	}
	
	/**
	 * The array is stored, not copied, so later writes to data change the matrix.
	 */
	public void setMatrix44FwithfloatData(BA ba,float[] data){
		this.matrix444f = new Matrix44F();
		this.matrix444f.data=data;
		setObject(matrix444f);
	}
	
	/**
	 * Returns the live array; changing it changes the wrapped matrix.
	 */
	public float[] Data(BA ba) {
		return getObject().data;
	}
}
