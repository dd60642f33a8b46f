package renvano.radio;

import android.util.Log;

class LoadListener {     
    /**
     * Only writes the received HTML to the log, at error level.
     */
    public void processHTML(String html)     
    {               
    	Log.e("webview result", html);
    }
}
