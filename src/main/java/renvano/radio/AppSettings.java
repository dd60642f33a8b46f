/*
 * Reads and writes four integer settings, keyed by the private string constants, in one private
 * SharedPreferences file; every getter and setter goes through getInt or putInt, so all share that
 * file and its default.
 */
package renvano.radio;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings
{

		private static final String UNIT_STRING = "MeasureUnit";
		private static final String Theme_Color = "Theme_Color";
		private static final String Station_Name = "Station_Name";
		private static final String Provider_Name = "Provider_Name";

	    /**
	     * The file name is this prefix joined with the app's package name, built the same way on
	     * read and write so both reach one file.
	     */
	    private static final String PREF_NAME = "Radio20150612";

	    public static int getMeasureUnit(Context ctx)
	    {
	        return getInt(ctx , UNIT_STRING);
	    }
	    
	    public static int getCurrentProvider(Context ctx)
	    {
	        return getInt(ctx , Provider_Name);
	    }
	    
	    public static void setCurrentProvider(Context ctx , int provider)
	    {
	    	putInt(ctx , Provider_Name , provider);
	    }
	    
	    public static int getCurrentStation(Context ctx)
	    {
	        return getInt(ctx , Station_Name);
	    }
	    
	    public static void setCurrentStation(Context ctx , int station)
	    {
	    	putInt(ctx , Station_Name , station);
	    }
	    
	    public static int getThemeColor(Context ctx)
	    {
	        return getInt(ctx , Theme_Color);
	    }
	    
	    public static void setThemeColor(Context ctx , int color)
	    {
	    	putInt(ctx , Theme_Color , color);
	    }
	
	    public static void setMeasureUnit(Context ctx , int unit)
	    {
	    	putInt(ctx , UNIT_STRING , unit);
	    }
	    
	    /**
	     * Returns 99 when the key was never written, so callers cannot tell an unset value from a
	     * stored 99.
	     */
	    private static int getInt(Context ctx , String tag)
	    {
	        return ctx.getSharedPreferences(PREF_NAME + ctx.getPackageName() , Context.MODE_PRIVATE)
	                    .getInt(tag , 99);
	    }

	    public static void putInt(Context ctx, String key, int value) {
	        SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME + ctx.getPackageName() , Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = pref.edit();
	        editor.putInt(key, value);
	        // commit() saves to disk synchronously on the calling thread rather than in the
	        // background.
	        editor.commit();
	    }

}
