/*
 * Lets WebView JavaScript pass page HTML to processHTML, which logs it at error level.
 */
package renvano.radio;

import android.util.Log;
import android.webkit.JavascriptInterface;

class LoadListener {     
    @JavascriptInterface
    public void processHTML(String html)     
    {               
    	Log.e("webview result", html);
    }
}
