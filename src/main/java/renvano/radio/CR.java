/*
 * Parses a schedule HTML page with Jsoup into a JSONArray of programme objects and records which
 * one is airing now, all inside the constructor; the getters only return those results. The table
 * is located by element id and a fixed child path. Each row's first cell holds the time range, its
 * second the programme name and its fifth the host.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

class CR implements EPG{

    int minute;	
	int currentPosition = -1;	
	JSONArray jsonArray;

    public CR(String result) {

   
		Element element;
		try
		{
			element = Jsoup.parse(result)
        		.getElementById("part132_ctl00_ScheduleList1_ListPanel")      		
        		.child(1)
        		.child(0).child(0).child(0).child(0).child(0);				
		}
		catch (Exception e)
		{
			// fall back to the second schedule list panel
			element = Jsoup.parse(result)
        		.getElementById("part132_ctl00_ScheduleList2_ListPanel")      		
        		.child(1)
        		.child(0).child(0).child(0).child(0).child(0);				
		}
        
        Log.i("element" , element.text());
        
        Log.i("onPostExecute", "The poodle says \"rthk\"");
        Log.i("onPostExecute", "size " + element.children().size() + "element " + element.toString());
        jsonArray = new JSONArray();
        
        Calendar CurrentCalendar = Calendar.getInstance();
        int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);
      
        // Rows before index 2 are skipped, so jsonArray index i-2 matches row i as long as the
        // loop has not broken.
        for (int i = 2; i < element.children().size(); i++) {        	
        	JSONObject jSONObject = new JSONObject();
        	Log.i("element " + i, element.child(i).text());
        	try {
	        	jSONObject.put("startTime", element.child(i).child(0).text().substring(0, 5));
				jSONObject.put("endTime", element.child(i).child(0).text().substring(element.child(i).child(0).text().length() - 5));
	        	jSONObject.put("time", element.child(i).child(0).text());
				jSONObject.put("programName", element.child(i).child(1).text());
				jSONObject.put("host", element.child(i).child(4).text());
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	catch (StringIndexOutOfBoundsException e)
        	{
        		// A time cell shorter than five characters ends parsing, and that row and any
        		// after it are left out.
        		break;
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
			jsonArray.put(jSONObject);
        	Log.i("json object", jSONObject.toString());
        
        	int start = 0;
        	int end = 0;
        	try
        	{
        		// Time cells read as "HH:MM - HH:MM": "06:00 - 10:00" gives start 6*60=360 and end
        		// 10*60=600.
        		start = Integer.valueOf(element.child(i).child(0).text().substring(0, 2)) * 60 + Integer.valueOf(element.child(i).child(0).text().substring(3, 5));
				end = Integer.valueOf(element.child(i).child(0).text().substring(8, 10)) * 60 + Integer.valueOf(element.child(i).child(0).text().substring(11, 13));
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
        	// Bounds are inclusive and later rows overwrite earlier matches, so at 600 minutes a
        	// row starting at 10:00 wins over one ending then.
        	if (minute >= start && minute <= end)
        	{
        		currentPosition = i-2;
        	}
    		
        }
        return;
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
