/*
 * Extracts a programme list from an HTML page with Jsoup by walking a fixed child path below the
 * elements with ids "pagesize" and "content". Each row's first cell becomes the time text and its
 * second the programme name; start and end times are left empty. Unlike the time-based parsers,
 * the current programme is the row whose class contains "pro_se01".
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

class HINETold implements EPG{

    int minute;	
	int currentPosition = -1;	
	JSONArray jsonArray;

    public HINETold(String result) {
	
		Log.i("onPostExecute", "The poodle says \"hinet\"");
		Log.i("onPostExecute", "The poodle says \"hinet\"");
		Log.i("onPostExecute", "The poodle says \"hinet\"");
		Log.i("onPostExecute", "The poodle says \"hinet\"");
		Element element = null;
		Element element1 = null;
		// Each lookup sits in its own try so a failed path only logs and leaves the variable as it
		// was.
		try
		{
			element = Jsoup.parse(result)
    		.getElementById("pagesize")
			.getElementById("content")      		
    		.child(0)
    		.child(3)
    		.child(2)
    		.child(2)
    		.child(0);				
		}
		catch (Exception e)
		{
			Log.i("hinet"  , "hinet");
		}
        
		try
		{
			element1 = Jsoup.parse(result)
    		.getElementById("pagesize")
			.getElementById("content")      		
    		.child(0)
    		.child(3)
    		.child(2)
    		.child(1);	
		}
		catch (Exception e)
		{
			Log.i("hinet"  , "hinet");
		}

		// This later lookup replaces element with the parent of the first lookup's target, so rows
		// come from child(2) itself.
		try
		{
			element = Jsoup.parse(result)
        		.getElementById("pagesize")
			.getElementById("content")      		
    		.child(0)
    		.child(3)
    		.child(2)
    		.child(2);		
		}
		catch (Exception e)
		{
			Log.i("hinet"  , "hinet");
		}

		try
		{
			Jsoup.parse(result)
			.getElementById("pagesize")
			.getElementById("content")      		
    		.child(0)
    		.child(3)
    		.child(3);
		}
		catch (Exception e)
		{
			Log.i("hinet"  , "hinet");
		}
        Log.i("onPostExecute", "size " + element.children().size() + "element " + element.toString());
        Log.i("onPostExecute", "size " + element1.children().size() + "element1 " + element1.toString());
       
        
        jsonArray = new JSONArray();
        
        Calendar CurrentCalendar = Calendar.getInstance();
        int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);
      
        Log.i("currentPosition ", " " + element.getElementsByClass("pro_se01").toString());
        Log.i("currentPosition ", " " + element.getElementsByClass("pro_se01"));
        // Every row adds one jsonArray item, so currentPosition i indexes jsonArray directly; if
        // several rows carry the class, the last one is kept.
        for (int i = 0; i < element.children().size(); i++) {        	
        	if (element.child(i).className().contains("pro_se01"))
        	{
        		currentPosition = i;
        	}
        	
        	Log.i("element " + i, element.child(i).toString());
        	// Each row needs at least two children; child(1) on a shorter row throws
        	// IndexOutOfBoundsException, which nothing here catches.
        	Log.i("element " + i, element.child(i).child(0).text());
        	Log.i("element " + i, element.child(i).child(1).text());
        	JSONObject jSONObject = new JSONObject();
        	try {
	        	jSONObject.put("startTime", "");
				jSONObject.put("endTime", "");
	        	jSONObject.put("time", element.child(i).child(0).text());
				jSONObject.put("programName", element.child(i).child(1).text());
				jSONObject.put("host", " ");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jSONObject);
        	Log.i("json object", jSONObject.toString());
        
        }
	}
        
	@Override
	public void speak() {
		Log.i("onPostExecute", "The poodle says \"rthk\"");		
	}


	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}


	@Override
	public JSONArray getJSONArray(String result) {
		return jsonArray;
	}
}
