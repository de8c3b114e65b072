/*
 * Wraps an easyAR output-frame source and lets B4A code link it to a sink. Instances come from the
 * fork, join and surface tracker wrappers, and the constructor sets the wrapped object at once.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.OutputFrameSink;
import cn.easyar.OutputFrameSource;

public class OutputFrameSourceWrapper extends AbsObjectWrapper<OutputFrameSource> {

	private OutputFrameSource outputframesource;

	public OutputFrameSourceWrapper(final OutputFrameSource outputFrameSource) {
		outputframesource=outputFrameSource;
		this.setObject(outputframesource);
	}

	/**
	 * Unwraps the B4A sink wrapper before connecting, whereas connect2 to connect4 take a raw sink
	 * and pass it straight through.
	 */
	public void connect1(final BA ba,OutputFrameSinkWrapper outputFramesink){
		this.getObject().connect(outputFramesink.getObject());
	}

	public void connect2(final BA ba,OutputFrameSink outputframesink){
		this.getObject().connect(outputframesink);
	}

	public void connect3(final BA ba,final OutputFrameSink outputFrameSink ){
		this.getObject().connect(outputFrameSink);
	}

	public void connect4(final BA ba ,final OutputFrameSink outputFrameSink){
		this.getObject().connect(outputFrameSink);
	}

}
