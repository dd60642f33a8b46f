/*
 * Static activity references let close() finish both; each is nulled afterwards, so calling
 * close() again does nothing.
 */
package renvano.radio;

import android.app.Activity;

public class App {
	public static Activity mainActivity;
	public static Activity radioActivity;
	
	public static void close()
	{
		if (mainActivity != null)
		{
			mainActivity.finish();
			mainActivity= null;
		}
		if (radioActivity != null)
		{
			radioActivity.finish();
			radioActivity = null;
		}		
	}
}
