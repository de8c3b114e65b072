package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Stand-in for B4A's runtime BA, which the B4A host hands to the library. It holds the activity
 * and the program's event target: an event "name_event" reaches the target's public method
 * "_name_event".
 */
public class BA {
	public @interface ShortName { String value(); }
	public @interface Author { String value(); }
	public @interface Version { float value(); }
	public @interface ActivityObject {}
	public @interface Hide {}

	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;
	private final Object eventTarget;
	public Exception lastException;

	public BA(Activity activity, Object eventTarget) {
		this.context = activity;
		this.activity = activity;
		this.eventTarget = eventTarget;
	}

	/**
	 * Prints to standard output in this stub, whereas B4A's BA.Log writes to the Android log.
	 */
	public static void Log(String line) {
		System.out.println(line);
	}

	/** Calls the target's sub for the event and returns its result; null when it has none. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		for (Method m : eventTarget.getClass().getMethods()) {
			if (m.getName().equals("_" + event) && m.getParameterCount() == params.length) {
				try {
					return m.invoke(eventTarget, params);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return null;
	}

	/** Posts the event onto the main thread. */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId,
			final String event, boolean throwErrorIfMissingSub, final Object[] params) {
		new Handler(Looper.getMainLooper()).post(() -> raiseEvent(sender, event, params));
	}

	public void setLastException(Exception e) {
		lastException = e;
	}
}
