/*
 * Exposes an easyAR output-frame join to B4A code. Initialize creates the join. input(index) wraps
 * one numbered sink for a producer to feed, and output wraps the single combined source. Call
 * Initialize before any other method.
 */
package com.brarora.easyAR;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.easyar.OutputFrameJoin;

@BA.ShortName("OutputFrameJoin")
public class OutputFrameJoinWrapper extends AbsObjectWrapper<OutputFrameJoin> {

	private BA mba;
	private String mEventName;
	private OutputFrameJoin join;

	public void Initialize(final BA ba,String EventName){
		mba=ba;
		mEventName=EventName.toLowerCase(BA.cul);
		// The count sets how many input slots input(index) can address.
		join=OutputFrameJoin.create(2);
		setObject(join);
	}

	public OutputFrameSourceWrapper output(final BA ba){
		return (OutputFrameSourceWrapper)(AbsObjectWrapper.ConvertToWrapper(new OutputFrameSourceWrapper(join.output()), join.output()));
	}

	public OutputFrameSinkWrapper input(final BA ba,int index){
		return (OutputFrameSinkWrapper)(AbsObjectWrapper.ConvertToWrapper(new OutputFrameSinkWrapper(getObject().input(index)), getObject().input(index)));
	}

}
