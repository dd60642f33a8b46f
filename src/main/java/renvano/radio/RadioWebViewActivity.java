/*
 * Shows a radio station's web player in a WebView and puts an ad dialog in front of leaving the
 * screen. onCreate reads the Radio passed in the launching intent, turns on JavaScript and (where
 * the API allows) autoplay, then loads the URL picked by the radio's current provider and station.
 * When a page finishes loading, the progress bar is hidden, the user is prompted to press play,
 * and the page's HTML is handed to the HTMLOUT interface. Back opens the dialog built in
 * addAdmobDialog, and only its OK button finishes the activity, which first clears the WebView.
 */
package renvano.radio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RadioWebViewActivity extends Activity {
	
	private WebView webView;
	Radio radio;
	Dialog dialogAdmob;
	AdView mAdViewFinish;
	Activity thisActivity = this;
	private SmoothProgressBar mGoogleNow;
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// the request must be made before setContentView
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
	    setContentView(R.layout.activity_webview);
		// Built during onCreate so that dialogAdmob is already set by the time onBackPressed calls
		// showAdmobDialog.
		addAdmobDialog();
		// The launcher must put a serialized Radio under "radioObject"; the URL lookup below reads
		// its provider and station indexes.
		radio = (Radio) getIntent().getSerializableExtra("radioObject");
		
		mGoogleNow = (SmoothProgressBar) findViewById(R.id.google_now);

		webView = (WebView) findViewById(R.id.WebView);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Registers LoadListener under the JavaScript name HTMLOUT, which is the object the script
		// injected in onPageFinished calls processHTML on.
		webView.addJavascriptInterface(new LoadListener(), "HTMLOUT");

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			Log.i("GPSNETWORK", "<17");
		else {
			Log.i("GPSNETWORK", Build.VERSION.SDK_INT + ">=17");
			// setMediaPlaybackRequiresUserGesture exists only from API 17, so it is called only
			// inside this branch; it lets media start without a tap.
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView webView, String url) {	
					// The progress bar stays visible from creation until the first page finishes
					// loading.
					mGoogleNow.setVisibility(View.GONE);
					Log.i("onPageFinished", "onPageFinished");	
				Toast.makeText(getApplicationContext(),
						getString(R.string.value_please_press_the_play_button_to_start)+"..",
						Toast.LENGTH_LONG).show();
					// hand the loaded page's HTML to the HTMLOUT interface
					webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
		        	
		        
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(getApplicationContext(), "Error in loading! " + description,
						Toast.LENGTH_LONG).show();

			}

		});

		// The URL table is indexed [provider][station]; for example, provider 1 and station 2
		// select row 1, column 2.
		String httpLiveUrl = radio.getWebVideoURL()[radio
				.getCurrentProvider()][radio.getCurrentStation()];
		
		webView.loadUrl(httpLiveUrl);

		
	}


	@Override
	public void onBackPressed() {
		// super is not called, so Back on its own never closes the screen; it only shows the
		// dialog.
		showAdmobDialog();
	}

	@Override
	public void finish() {
		
		// History, cache and page are cleared while the reference still exists, and only then is
		// it dropped and the activity finished.
		webView.clearHistory();
		webView.clearCache(true);
		webView.loadUrl("");
		webView = null;
		super.finish();
	}
		
	void showAdmobDialog(){
		dialogAdmob.show();
	}
	
	 void addAdmobDialog(){
		// Prepare the dialog box
		dialogAdmob = new Dialog(this);
		dialogAdmob.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Touching outside the dialog dismisses it just as Cancel does, so the activity stays
		// open.
		dialogAdmob.setCanceledOnTouchOutside(true);

		mAdViewFinish = new AdView(this);
		// The ad request starts when the dialog is built, well before it is shown, so the ad has
		// time to load.
		mAdViewFinish.loadAd(new AdRequest.Builder().build());
		Button btnOK = new Button(this);
		btnOK.setText(android.R.string.ok);
	
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogAdmob.dismiss();
				// Calls the overridden finish above, so the WebView is cleared before the activity
				// closes.
				thisActivity.finish();
			}
		});
		Button btnCancel = new Button(this);
		btnCancel.setText(android.R.string.cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {								
				dialogAdmob.dismiss();
			}
		});
		// The views are stacked vertically: the ad on top, then OK, then Cancel.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(mAdViewFinish);
		layout.addView(btnOK);
		layout.addView(btnCancel);
		dialogAdmob.setContentView(layout);
	}
	
	
	
}
