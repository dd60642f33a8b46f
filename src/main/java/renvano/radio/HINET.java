/*
 * Parses a JSON reply whose "list" array holds programmes with start_time, end_time and name
 * fields, converting each into the same programme object shape the other parsers build. The
 * constructor also finds which programme spans the current time of day, and the getters return
 * those results.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HINET implements EPG{

	int minute;	
	int currentPosition = -1;	
	JSONArray jsonArray;

	public HINET(String result)
	{
		Log.i("onPostExecute", "The poodle says \"HINET\"");	
		JSONArray inputJSONArray = null;
		
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(result);
			Log.i("jOBj", jObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The "JSON" member is only logged; a missing one prints a stack trace and parsing
			// continues.
			Log.i("response", jObj.getJSONObject("JSON").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			inputJSONArray = jObj.getJSONArray("list");
			Log.i("inputJSONArray", inputJSONArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
        jsonArray = new JSONArray();
        
        Calendar CurrentCalendar = Calendar.getInstance();
        // Current time as minutes since midnight, e.g. 14:05 gives 14*60+5=845, matching the scale
        // of start and end.
        int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);
      
        // Every entry of "list" adds one jsonArray item, so position i indexes jsonArray.
        for (int i = 0; i < inputJSONArray.length(); i++)
        {
        	JSONObject inputJSONObject = null;
			try {
				inputJSONObject = inputJSONArray.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
        	JSONObject jSONObject = new JSONObject();
        	int start = 0;
        	try
        	{        		
        		// Times are read as "HH:MM": "21:30" gives 1290; a string shorter than five
        		// characters raises StringIndexOutOfBoundsException, which these catches do not
        		// handle.
        		start = Integer.valueOf(inputJSONObject.getString("start_time").substring(0, 2)) * 60 + Integer.valueOf(inputJSONObject.getString("start_time").substring(3, 5));
        	}
        	catch (NumberFormatException e)
        	{
            	e.printStackTrace();
        	} catch (JSONException e) {
				e.printStackTrace();
			}
        	int end = 0;
        	try
        	{
        		end = Integer.valueOf(inputJSONObject.getString("end_time").substring(0, 2)) * 60 + Integer.valueOf(inputJSONObject.getString("end_time").substring(3, 5));
        	}
        	catch (NumberFormatException e)
        	{
            	e.printStackTrace();
        	} catch (JSONException e) {
				e.printStackTrace();
			}
        	// Inclusive bounds; when two programmes match, the later one is kept.
        	if (minute >= start && minute <= end)
        	{
        		currentPosition = i;
        	}
        	try {
 				jSONObject.put("startTime", inputJSONObject.getString("start_time"));
 				jSONObject.put("endTime", inputJSONObject.getString("end_time"));
 				// time joins the two raw strings, e.g. "21:30-22:00", and host is a single space
 				// because no host field is read.
 				jSONObject.put("time", inputJSONObject.getString("start_time") + "-" + inputJSONObject.getString("end_time"));
 				jSONObject.put("programName", inputJSONObject.getString("name"));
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
		Log.i("onPostExecute", "The poodle says \"HINET\"");		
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
