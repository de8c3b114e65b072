package cn.easyar;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for EasyAR Sense's Engine. No licence can be checked here, so initialize always
 * answers false; it keeps the activity as the context that files are read through.
 */
public class Engine {
	private static Context context;

	public static boolean initialize(Activity activity, String key) {
		context = activity;
		return false;
	}

	/**
	 * onPause and onResume are empty in this stub, whereas EasyAR Sense's Engine pauses and
	 * resumes itself in them.
	 */
	public static void onPause() {
	}

	public static void onResume() {
	}

	/** Opens a file by StorageType: App 0 (the app's data folder), Assets 1, Absolute 2. */
	static InputStream open(String path, int storageType) throws IOException {
		if (storageType == 2)
			return new FileInputStream(path);
		if (context == null)
			throw new IOException("no context: Engine.initialize has not run");
		if (storageType == 1)
			return context.getAssets().open(path);
		if (storageType == 0)
			return new FileInputStream(context.getApplicationInfo().dataDir + "/" + path);
		throw new IOException("unknown storage type " + storageType);
	}
}
