/*
 * Launching MyBird requests the adsOpen online config, and AdManager answers from the adsOpen
 * system property once the main looper runs. showAdsScreen shows the spot ad only after that
 * answer has arrived.
 */
package com.ElbeVex.Bird;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Its own @Config gives a fresh sandbox, so MyBird's launch makes the hour's config request. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "net.youmi")
public class SpotAdTest {
	@Test
	public void showAdsScreen_showsAdOnlyAfterConfigSaidOne() {
		System.setProperty("adsOpen", "1");
		Robolectric.buildActivity(MyBird.class).create();
		MyBird.showAdsScreen();
		// Before idle, the config answer has not been delivered, so no ad shows.
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		// The ad still shows after the property is cleared, so the answer is kept from the
		// callback rather than read again at show time.
		System.clearProperty("adsOpen");
		MyBird.showAdsScreen();
		assertEquals("Youmi spot ad", ShadowToast.getTextOfLatestToast());
	}
}
