package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for B4A's runtime base of view wrappers: Initialize makes the view. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	@SuppressWarnings("unchecked")
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject((T) new View(ba.context));
	}
}
