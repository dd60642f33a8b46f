/*
 * Chooses an EPG parser class by provider name and builds it from the fetched page text; several
 * names lead to the same class, and only the "d100" and "D100" names pass the channel number on.
 */
package renvano.radio;

import android.util.Log;

public class EPGFactory {
		public static EPG getEPG(String name , int channel , String result)
		{
	        EPG epg = null;
	        // name must be non-null; a name matching no branch returns null, so callers must check
	        // before use.
	        if (name.equals("rthk"))
	        {
	        	epg = new RTHK(result);
	        } else if (name.equals("cr"))
	        {
	        	epg = new CR(result);
	        } else if (name.equals("metro"))
	        {
	        	epg = new metro(result);
	        } else if (name.equals("dbc"))
	        {
	        	epg = new dbc(result);
	        } else if (name.equals("d100"))
	        {
	        	Log.i("epgfactory","intChannel " + channel);
	        	epg = new d100Channel2(channel, result);
	        } else if (name.equals("香港電台"))
	        {
	        	epg = new RTHK(result);
	        } else if (name.equals("商業電台"))
	        {
	        	epg = new CR(result);
	        } else if (name.equals("香港數碼"))
	        {
	        	epg = new dbc(result);
	        } else if (name.equals("新城電台"))
	        {
	        	epg = new metro(result);
	        } else if (name.equals("D100"))
	        {
	        	epg = new d100Channel2(channel, result);
	        } else if (name.equals("hinet"))
	        {
	        	epg = new HINET(result);
	        }
	        return epg;
			
		}
}
