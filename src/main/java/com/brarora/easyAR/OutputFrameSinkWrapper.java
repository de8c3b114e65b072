package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;

import cn.easyar.OutputFrameSink;

/**
 * Built only through its constructor. connect1 unwraps the held sink with getObject.
 */
public class OutputFrameSinkWrapper extends AbsObjectWrapper<OutputFrameSink> {

	private OutputFrameSink outputFramkeSink;

	public OutputFrameSinkWrapper(final OutputFrameSink outputframesink) {
		outputFramkeSink=outputframesink;
		this.setObject(outputFramkeSink);
	}

}
