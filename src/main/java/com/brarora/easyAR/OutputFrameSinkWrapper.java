/*
 * Holds an easyAR output-frame sink so B4A code can pass it to OutputFrameSourceWrapper.connect1;
 * the constructor sets the wrapped object.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;

import cn.easyar.OutputFrameSink;

public class OutputFrameSinkWrapper extends AbsObjectWrapper<OutputFrameSink> {

	private OutputFrameSink outputFrameSink;

	public OutputFrameSinkWrapper(final OutputFrameSink outputframesink) {
		outputFrameSink=outputframesink;
		this.setObject(outputFrameSink);
	}

}
