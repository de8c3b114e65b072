/*
 * Checks the engine wrapper against Robolectric's activity and display: that it starts and can
 * pause and resume, that screen rotation comes back in degrees, and that image targets load from
 * the app's data folder, from an absolute path and from assets.
 */
package com.brarora.easyAR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Display;

import cn.easyar.ImageTarget;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;

public class EngineTest extends ProgramTest {

	@Test
	public void engineStartsPausesAndResumes() {
		B4AEasyAR ar = new B4AEasyAR();
		ar.Initialize(ba, "AR", "key");
		// Initialize keeps the BA's activity as its context.
		assertSame(activity, ar.context);
		// Passes as long as neither call throws.
		ar.EnginePause(ba);
		ar.EngineResume(ba);
	}

	@Test
	public void screenRotationIsInDegrees() {
		B4AEasyAR ar = new B4AEasyAR();
		Display display = ShadowDisplay.getDefaultDisplay();
		int[] degrees = {0, 90, 180, 270};
		for (int rotation = 0; rotation < 4; rotation++) {
			// Rotations 0 to 3 are the display's quarter-turn steps, so each step is expected to
			// give 90 more degrees.
			shadowOf(display).setRotation(rotation);
			assertEquals(degrees[rotation], ar.GetScreenRotation(ba));
		}
	}

	@Test
	public void imageTargetFromEachStorageType() throws Exception {
		B4AEasyAR ar = new B4AEasyAR();
		ar.Initialize(ba, "AR", "key");
		// The PNG sits under the data folder, so the App storage type takes a path relative to
		// that folder.
		File file = png("targets/app.png", 64, 48);

		ImageTarget app = ar.CreateFromImageFile(ba, B4AEasyAR.App, "targets/app.png", "app", 2f);
		assertEquals("app", app.name());
		assertEquals(2f, app.scale(), 0);
		assertEquals(64, app.images().get(0).width());
		assertEquals(48, app.images().get(0).height());
		// The same file loads again through its full path.
		assertEquals(64, ar.CreateFromImageFile(ba, B4AEasyAR.Absolute, file.getPath(), "abs", 1).images().get(0).width());
		// Robolectric's own assets hold this PNG.
		assertFalse(ar.CreateFromImageFile(ba, B4AEasyAR.Assets, "images/android-logo-mask.png", "asset", 1).images().isEmpty());

		ImageTargetWrapper empty = new ImageTargetWrapper();
		// A target from Initialize holds no images.
		empty.Initialize(ba, "Empty");
		assertTrue(empty.getObject().images().isEmpty());
	}
}
