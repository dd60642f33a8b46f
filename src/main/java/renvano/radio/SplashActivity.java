/*
 * Shows a full-screen splash and loads a serialized Radio from the "r.obj" asset. After a
 * one-second timer, it loads a launch interstitial whose ad-unit id comes from that Radio. Closing
 * the shown ad and failing to load it both finish the splash and start RadioActivity, so the ad
 * callbacks, not the user, move the app on.
 */
package renvano.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.io.ObjectInputStream;

public class SplashActivity extends Activity {
	Button btnStart;
	TextView textView;
	Radio radio;
	InterstitialAd mInterstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Radio r = null;
		try {		
			// If opening or deserializing the asset throws, the error is logged and r stays null.
			InputStream is = getBaseContext().getAssets().open("r.obj");		    
		    ObjectInputStream ois = new ObjectInputStream(is);
		    r= (Radio) ois.readObject(); 
		    is.close();
		} catch (Exception e) {
			Log.i("Main asset manager", "IOException .." + e.getMessage().toString());
		    e.printStackTrace();
		}
		// In a newly created instance the field is still null here, so it takes the freshly read
		// object.
		if (radio == null)
			radio = r;
		// Setup the window
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request and the fullscreen flags are applied before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);

		textView = (TextView) findViewById(R.id.textView);
		textView.setText(R.string.appName);
		btnStart = (Button) findViewById(R.id.btnStart);
		btnStart.setText(R.string.value_start);
		// The button is hidden, so the splash normally ends through the ad listener below.
		btnStart.setVisibility(View.GONE); 
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();


			}
		});
		// Total time and tick interval are both 1000 ms and onTick is empty, so this acts as a
		// plain one-second delay before onFinish.
		new MCountDownTimer(1000, 1000).start();// loads the launch interstitial when finished
	}

	public class MCountDownTimer extends CountDownTimer {

		public MCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			addInterstitialAd(radio.getPublisherIDLaunch());
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void addInterstitialAd(String publisherID){
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(publisherID);
		mInterstitial.loadAd(new AdRequest.Builder().build());
		// The overrides call super where they want the base class's log line; onAdClosed skips
		// super, so the closing is not logged.
		mInterstitial.setAdListener(new ToastAdListener(this){
			@Override
		    public void onAdClosed() {
				finish();
		        Intent intent = new Intent(SplashActivity.this, RadioActivity.class);
		        startActivity(intent);		        
		    }
			@Override
			 public void onAdLoaded() {
			        super.onAdLoaded();
			        // The ad is shown only once the load has been confirmed, and it is shown
			        // immediately.
			        if (mInterstitial.isLoaded()) {
			            mInterstitial.show();
			        } 
			    }
			@Override
		    public void onAdFailedToLoad(int errorCode) { 		    	
		        super.onAdFailedToLoad(errorCode);
		        // Takes the same path as closing the ad, so a failed load still leads to
		        // RadioActivity.
		        finish();
		        Intent intent = new Intent(SplashActivity.this, RadioActivity.class);
		        startActivity(intent);
		    } 
			});
	}
}
