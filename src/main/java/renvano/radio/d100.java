/*
 * Turns a JSON schedule string into a flat list of today's programme slots for the first channel
 * and records which slot covers the current time. The constructor walks schedule → channel[0] →
 * day[weekday] → slot, and for each slot builds an object with startTime, endTime, time,
 * programName and host. Names and hosts are looked up by pid in the schedule's programme list.
 * Each JSON lookup that throws is caught and printed, which leaves that value null or 0.
 * getJSONArray ignores its argument and returns the list built here; getCurrentPosition returns
 * the index of the matching slot.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class d100 implements EPG {
	JSONArray[] jsonArrayChannel;
	/**
	 * Stays -1 when no slot's range contains the current minute.
	 */
	int currentPosition = -1;
	int minute;
	JSONArray jsonArray;
	public d100(String result) {
		Log.i("onPostExecute", "The poodle says \"d100\"");
		JSONArray pgmArray= null;
		JSONArray channelJSONArray = null;
		JSONObject jObj  = null;
		try {
			jObj = new JSONObject(result);
			Log.i("jOBj" ,jObj. toString());
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		JSONObject schedule = null;
		try {
			schedule = jObj.getJSONObject("schedule");
			Log.i("schedule" ,schedule.toString());
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			pgmArray = schedule.getJSONArray("programme");
			Log.i("programmes" ,pgmArray.toString());
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			channelJSONArray = schedule.getJSONArray("channel");
			Log.i("inputJSONArray" ,channelJSONArray.toString());
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		jsonArray= new JSONArray();
		Calendar CurrentCalendar = Calendar.getInstance();
		// Gives minutes since midnight, for example 14:35 → 14*60+35 = 875, which is the same unit
		// as the slot times below.
		int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY)*60 + CurrentCalendar.get(Calendar.MINUTE);
		JSONObject channelOneJSONObject = null;
		try {
			channelOneJSONObject = channelJSONArray.getJSONObject(0);
			Log.i("ChannelOne" ,channelOneJSONObject.toString());
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {			
			// The second channel is only logged; the slots are taken from channel 0 alone.
			Log.i("ChannelTwo" ,channelJSONArray.getJSONObject(1).toString());
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		JSONArray dayChannelOneJSONArray = null;
		try {
			dayChannelOneJSONArray = channelOneJSONObject.getJSONArray("day");
			Log.i("dayChannelOneJSONArray1" ,dayChannelOneJSONArray.toString());
		} catch (JSONException e) {
					
			e.printStackTrace();
		}
		for (int i = 0; i < dayChannelOneJSONArray.length(); i++){
			try {
				Log.i("day" ,dayChannelOneJSONArray.getJSONObject(i).toString());
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
		JSONObject slotChannelOne = null;
		// DAY_OF_WEEK counts from Sunday, but here Monday maps to day index 0 and Sunday to 6, so
		// the "day" array is read as starting on Monday.
		switch (CurrentCalendar.get(Calendar.DAY_OF_WEEK)){
		case Calendar.MONDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(0);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		case Calendar.TUESDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(1);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		case Calendar.WEDNESDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(2);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		case Calendar.THURSDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(3);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		case Calendar.FRIDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(4);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		case Calendar.SATURDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(5);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		case Calendar.SUNDAY:
			try {
				slotChannelOne = dayChannelOneJSONArray.getJSONObject(6);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			break;
		}
		JSONArray slotArrayChannelOne = null;
		try {
			slotArrayChannelOne = slotChannelOne.getJSONArray("slot");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < slotArrayChannelOne.length(); i++){
			JSONObject inputJSONObject = null;
			try {
				inputJSONObject = slotArrayChannelOne.getJSONObject(i);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			JSONObject jSONObject = new JSONObject();
			
			int startTime = 0;
			try {
				// Reads "start" as HH:MM, with characters 0–1 as hours and 3–4 as minutes; "07:30"
				// → 7*60+30 = 450. A NumberFormatException leaves the value at 0.
				startTime = Integer.valueOf(inputJSONObject.getString("start").substring(0, 2))*60+Integer.valueOf(inputJSONObject.getString("start").substring(3, 5));

			} catch (NumberFormatException e) {
								
				e.printStackTrace();
			} catch (JSONException e) {
								
				e.printStackTrace();
			}
			int endTime= 0;
			try {
				endTime = Integer.valueOf(inputJSONObject.getString("end").substring(0, 2))*60+Integer.valueOf(inputJSONObject.getString("end").substring(3, 5));
			} catch (NumberFormatException e) {
								
				e.printStackTrace();
			} catch (JSONException e) {
								
				e.printStackTrace();
			}
		
			// Both ends are inclusive and later slots overwrite earlier ones. At 09:00 (540), with
			// slots 08:00-09:00 and 09:00-10:00, index 1 wins.
			if (minute >= startTime && minute <= endTime) 
				currentPosition = i;
									
			try {
				jSONObject.put("startTime", inputJSONObject.getString("start"));
				jSONObject.put("endTime", inputJSONObject.getString("end"));
				jSONObject.put("time",inputJSONObject.getString("start") + "-" + inputJSONObject.getString("end"));
				String strHost = "";
				String strPgm = "";
				// Scans the whole programme list; if several entries share the pid the last one
				// wins, and if none match, name and host stay empty strings.
				for (int j = 0; j<pgmArray.length();j++){
					if (pgmArray.getJSONObject(j).getString("pid").equals(inputJSONObject.getString("pid"))){
						strHost = pgmArray.getJSONObject(j).getString("host");
						strPgm = pgmArray.getJSONObject(j).getString("name");
					}
				}
				jSONObject.put("programName", strPgm);
				jSONObject.put("host",strHost );
			} catch (JSONException e) {
								
				e.printStackTrace();
			}
			// Added even when lookups failed, so the list has exactly one entry per slot and its
			// indexes match currentPosition.
			jsonArray.put(jSONObject);
			Log.i("json object", jSONObject.toString());
		}


	}

	@Override
	public void speak() {
		Log.i("onPostExecute", "The poodle says \"dbc\"");
		
	}
	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * The result string is ignored; the list was already built in the constructor.
	 */
	@Override
	public JSONArray getJSONArray(String result) {
		
		return jsonArray;
	}
		

}
