/*
 * Parses a schedule HTML page with Jsoup in the constructor into a JSONArray of programme objects
 * and notes which one is airing now. Rows sit under the elements with ids "right-column" and
 * "timetable-list"; each row's cells give time range, name and host.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

class RTHK implements EPG{

	int minute;
	int currentPosition = -1;
	JSONArray jsonArray = null;
	Element element;

	public RTHK(String result) {

		Log.i("onPostExecute", "The poodle says \"rthk\"");

		try
		{
		element = Jsoup.parse(result)
		.getElementById("right-column")
		.getElementById("timetable-list")
		.child(0)
		.child(0);		
		}
		catch (Exception e)
		{
			// If the table path is missing, parsing stops with jsonArray null and currentPosition
			// -1, so getJSONArray returns null.
			currentPosition = -1;
			jsonArray = null;
			return;
		}

		Log.i("onPostExecute", "size " + element.children().size() + "element " + element.toString());
		jsonArray = new JSONArray();

		Calendar CurrentCalendar = Calendar.getInstance();
		int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);

		// Row 0 is skipped, so row i lands at jsonArray index i-1.
		for (int i = 1; i < element.children().size(); i++) {        	
			JSONObject jSONObject = new JSONObject();
			int start = 0;
			int end = 0;
			try
			{
				// Time cells read as "HH:MM-HH:MM": "06:00-10:00" gives start 360 and end 600; a
				// failed parse is logged and leaves unparsed values at 0.
				start = Integer.valueOf(element.child(i).child(0).text().substring(0, 2)) * 60 + Integer.valueOf(element.child(i).child(0).text().substring(3, 5));
				end = Integer.valueOf(element.child(i).child(0).text().substring(6, 8)) * 60 + Integer.valueOf(element.child(i).child(0).text().substring(9, 11));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Bounds are inclusive and later rows overwrite earlier matches.
			if (minute >= start && minute <= end)
			{
				currentPosition = i-1;
			}
			try {
				jSONObject.put("startTime", element.child(i).child(0).text().substring(0, 5));
				jSONObject.put("endTime", element.child(i).child(0).text().substring(element.child(i).child(0).text().length() - 5));
				jSONObject.put("time", element.child(i).child(0).text());
				jSONObject.put("programName", element.child(i).child(1).text());
				jSONObject.put("host", element.child(i).child(2).text());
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
