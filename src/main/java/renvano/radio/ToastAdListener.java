/*
 * Logs AdMob ad lifecycle events under the tag "admob". Subclasses override the callbacks and call
 * super to keep these log lines. For onAdFailedToLoad, it turns the error code into short text
 * before logging.
 */
package renvano.radio;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    	Log.i("admob","onAdLoaded()");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error;
        // The four known AdRequest error codes map to text; any other code is logged with empty
        // text.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                error = "No fill";
                break;
            default:
            	error = "";
                break;
        }
      	Log.i("admob","onAdFailedToLoad "+error);
    }

    @Override
    public void onAdOpened() {
    	Log.i("admob","onAdOpened()");
    }

    @Override
    public void onAdClosed() {
    	Log.i("admob","onAdClosed()");
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("admob","onAdLeftApplication()");
    }
}
