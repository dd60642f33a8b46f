/*
 * Opens the player screen the way the main screen does, from the intent the play button starts,
 * then checks the WebView's page, settings, progress view, toast and JavaScript interface, and the
 * confirm dialog shown on back.
 */
package renvano.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RadioWebViewActivityTest {
	/** Chooses D100's fourth channel, presses play on the main screen and opens the player. */
	static RadioWebViewActivity play() {
		// The saved choice 4, 3 makes onCreate select D100's fourth channel, so the Radio in the
		// intent carries those indexes.
		AppSettings.setCurrentProvider(RuntimeEnvironment.getApplication(), 4);
		AppSettings.setCurrentStation(RuntimeEnvironment.getApplication(), 3);
		RadioActivity main = RadioActivityTest.start();
		main.findViewById(R.id.btnPlay).performClick();
		// Robolectric records the started intent instead of starting it; the player is then built
		// from that intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RadioWebViewActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(RadioWebViewActivity.class, intent).setup().get();
	}

	@Test
	public void playLoadsStationsPlayerPage() throws Exception {
		RadioWebViewActivity player = play();
		WebView webView = (WebView) player.findViewById(R.id.WebView);
		ShadowWebView shadow = shadowOf(webView);
		// Per StationList, webVideoURL[4][3] is SITE plus "player.html?station=4-3".
		assertEquals(player.radio.getWebVideoURL()[4][3], shadow.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertFalse(webView.getSettings().getMediaPlaybackRequiresUserGesture());
		View progress = player.findViewById(R.id.google_now);
		assertEquals(View.VISIBLE, progress.getVisibility());

		// The WebViewClient callback is called directly, since Robolectric's WebView loads no page
		// itself.
		shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(player.getString(R.string.value_please_press_the_play_button_to_start) + "..",
				ShadowToast.getTextOfLatestToast());
		// After the page finishes, its HTML is requested by loading a javascript: URL that calls
		// processHTML on the HTMLOUT object.
		assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
		Object htmlOut = shadow.getJavascriptInterface("HTMLOUT");
		// Page script can only call methods marked @JavascriptInterface on current Android
		// versions.
		assertTrue(htmlOut.getClass().getMethod("processHTML", String.class).isAnnotationPresent(JavascriptInterface.class));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		RadioWebViewActivity player = play();
		WebView webView = (WebView) player.findViewById(R.id.WebView);
		player.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The buttons are found by position, OK second and Cancel third, so reordering the
		// dialog's layout breaks this test.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		Button ok = (Button) content.getChildAt(1);
		Button cancel = (Button) content.getChildAt(2);
		assertEquals("OK", ok.getText().toString());
		assertEquals("Cancel", cancel.getText().toString());

		cancel.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(player.isFinishing());

		// The same dialog is shown again rather than a new one.
		player.onBackPressed();
		assertTrue(dialog.isShowing());
		ok.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(player.isFinishing());
		// Once OK is pressed, an empty URL is the last load, replacing the player page before the
		// screen finishes.
		assertEquals("", shadowOf(webView).getLastLoadedUrl());
	}
}
