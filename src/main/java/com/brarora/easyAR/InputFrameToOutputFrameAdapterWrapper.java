/*
 * Wraps an EasyAR InputFrameToOutputFrameAdapter. Initialize creates it, input exposes its sink,
 * and output wraps its output source.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.InputFrameSink;
import cn.easyar.InputFrameToOutputFrameAdapter;

@BA.ShortName("InputFrameToOutputFrameAdapter")
public class InputFrameToOutputFrameAdapterWrapper extends AbsObjectWrapper<InputFrameToOutputFrameAdapter> {

	private InputFrameToOutputFrameAdapter i2OAdapter;
	private BA mba;
	private String mEventName;
	
	public void Initialize (BA ba,String EventName) {
		mba = ba;
		mEventName= EventName.toLowerCase (BA.cul );
		i2OAdapter = InputFrameToOutputFrameAdapter.create();
		setObject(i2OAdapter);
	}
	
	public InputFrameSink input (BA ba) {
		return getObject().input();
	}
	
	public OutputFrameSourceWrapper output (BA ba) {
		// The adapter's output source is wrapped in OutputFrameSourceWrapper and then passed
		// through ConvertToWrapper.
		return (OutputFrameSourceWrapper)(ConvertToWrapper(new OutputFrameSourceWrapper(i2OAdapter.output()),i2OAdapter.output()));
	}
}
