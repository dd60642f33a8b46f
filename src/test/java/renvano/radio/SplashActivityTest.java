/*
 * Checks the splash screen: it shows the app name, reads the r.obj station data, and after exactly
 * one second opens the main screen while its interstitial reports no fill.
 */
package renvano.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void afterOneSecondAndNoFillOpensMainScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(splash.getString(R.string.appName), ((TextView) splash.findViewById(R.id.textView)).getText());
		assertEquals("香港電台", splash.radio.getProviderName()[0]);

		// At 900 ms the screen is still open; the next 100 ms reach the one-second mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());
		assertEquals(RadioActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The InterstitialAd here posts its failure to the main looper, so the idling above has
		// already delivered it.
		assertEquals("onAdFailedToLoad No fill", ShadowLog.getLogsForTag("admob").get(0).msg);
	}
}
