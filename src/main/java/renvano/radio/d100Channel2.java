/*
 * Does the same slot flattening as d100, but for a channel chosen by intChannel instead of always
 * the first. It reads up to four entries from the schedule's "channel" array and takes the "day"
 * array of the selected one. It then picks today's entry by weekday and converts each slot into an
 * object with startTime, endTime, time, programName and host, matched by pid against the programme
 * list. It marks as currentPosition the index of the slot that covers the current minute, and -1
 * if none does. Every JSON failure is caught and printed, and getJSONArray returns the list built
 * at construction, whatever its argument.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class d100Channel2 implements EPG {
	JSONArray[] jsonArrayChannel;
	int currentPosition = -1;
	int minute;
	JSONArray jsonArray;

	/**
	 * The channel switch below handles only 0 to 3, which select channel entries 0 to 3; any other
	 * value leaves the day array unset.
	 */
	public d100Channel2(int intChannel, String result) {
		Log.i("onPostExecute", "The poodle says \"d100 channel2\"");
		JSONArray pgmArray = null;
		JSONArray channelJSONArray = null;
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(result);
			Log.i("jOBj", jObj.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		JSONObject schedule = null;
		try {
			schedule = jObj.getJSONObject("schedule");
			Log.i("schedule", schedule.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			pgmArray = schedule.getJSONArray("programme");
			Log.i("programmes", pgmArray.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			channelJSONArray = schedule.getJSONArray("channel");
			Log.i("inputJSONArray", channelJSONArray.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		jsonArray = new JSONArray();
		// Minutes since midnight, the unit slot times are converted to; 18:05 gives 1085.
		Calendar CurrentCalendar = Calendar.getInstance();
		int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60
				+ CurrentCalendar.get(Calendar.MINUTE);
		JSONObject channelOneJSONObject = null;
		JSONObject channelTwoJSONObject = null;
		JSONObject channelThreeJSONObject = null;
		JSONObject channelFourJSONObject = null;
		// Each channel is fetched in its own try, so with only two channels present, entries three
		// and four stay null while the first two are still set.
		try {
			channelOneJSONObject = channelJSONArray.getJSONObject(0);
			Log.i("ChannelOne", channelOneJSONObject.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			channelTwoJSONObject = channelJSONArray.getJSONObject(1);
			Log.i("ChannelTwo", channelTwoJSONObject.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			channelThreeJSONObject = channelJSONArray.getJSONObject(2);
			Log.i("ChannelThree", channelThreeJSONObject.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			channelFourJSONObject = channelJSONArray.getJSONObject(3);
			Log.i("ChannelFour", channelFourJSONObject.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}		
		JSONArray dayChannelJSONArray = null;
		
		// For example, intChannel 2 reads the "day" array of the third channel entry.
		switch (intChannel) {
		case 0:
			try {
				dayChannelJSONArray = channelOneJSONObject.getJSONArray("day");
			} catch (JSONException e) {

				e.printStackTrace();
			}

			break;
		case 1:
			try {
				dayChannelJSONArray = channelTwoJSONObject.getJSONArray("day");
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case 2:
			try {
				dayChannelJSONArray = channelThreeJSONObject.getJSONArray("day");
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case 3:
			try {
				dayChannelJSONArray = channelFourJSONObject.getJSONArray("day");
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		}
		
		// Logs channels 0 and 1, where there is a channel 1, regardless of the one selected.
		try {
			Log.i("dayChannelOneJSONArray1", channelOneJSONObject.getJSONArray("day").toString());
		} catch (JSONException e2) {
			
			e2.printStackTrace();
		}
		try {
			// Checked because a schedule with a single channel leaves channelTwoJSONObject null.
			if (channelTwoJSONObject != null)
				Log.i("dayChannelTwoJSONArray1", channelTwoJSONObject.getJSONArray("day").toString());
		} catch (JSONException e2) {
			
			e2.printStackTrace();
		}
		
		Log.i("dayChannelJSONArray1", dayChannelJSONArray.toString());
		for (int i = 0; i < dayChannelJSONArray.length(); i++) {
			try {
				Log.i("day", dayChannelJSONArray.getJSONObject(i).toString());
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		JSONObject slotChannel = null;
		// Monday maps to day index 0 and Sunday to 6, the same mapping d100 uses.
		switch (CurrentCalendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(0);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case Calendar.TUESDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(1);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case Calendar.WEDNESDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(2);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case Calendar.THURSDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(3);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case Calendar.FRIDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(4);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case Calendar.SATURDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(5);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case Calendar.SUNDAY:
			try {
				slotChannel = dayChannelJSONArray.getJSONObject(6);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		}
		JSONArray slotArrayChannel = null;
		try {
			slotArrayChannel = slotChannel.getJSONArray("slot");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < slotArrayChannel.length(); i++) {
			JSONObject inputJSONObject = null;
			try {
				inputJSONObject = slotArrayChannel.getJSONObject(i);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			JSONObject jSONObject = new JSONObject();

			int startTime = 0;
			try {
				// The start string is split as HH:MM, so "06:45" becomes 6*60+45 = 405; a
				// non-numeric part leaves 0.
				startTime = Integer.valueOf(inputJSONObject.getString("start")
						.substring(0, 2))
						* 60
						+ Integer.valueOf(inputJSONObject.getString("start")
								.substring(3, 5));

			} catch (NumberFormatException e) {

				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			}
			int endTime = 0;
			try {
				endTime = Integer.valueOf(inputJSONObject.getString("end")
						.substring(0, 2))
						* 60
						+ Integer.valueOf(inputJSONObject.getString("end")
								.substring(3, 5));
			} catch (NumberFormatException e) {

				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			}

			// An inclusive range, and the last matching slot wins, so a minute shared by an end
			// and the next start selects the later slot.
			if (minute >= startTime && minute <= endTime)
				currentPosition = i;

			try {
				jSONObject.put("startTime", inputJSONObject.getString("start"));
				jSONObject.put("endTime", inputJSONObject.getString("end"));
				jSONObject.put("time",
						inputJSONObject.getString("start") + "-"
								+ inputJSONObject.getString("end"));
				String strHost = "";
				String strPgm = "";
				// The last programme with a matching pid supplies name and host; with no match,
				// both stay "".
				for (int j = 0; j < pgmArray.length(); j++) {
					if (pgmArray.getJSONObject(j).getString("pid")
							.equals(inputJSONObject.getString("pid"))) {
						strHost = pgmArray.getJSONObject(j).getString("host");
						strPgm = pgmArray.getJSONObject(j).getString("name");
					}
				}
				jSONObject.put("programName", strPgm);
				jSONObject.put("host", strHost);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// One entry is added per slot even on lookup failure, which keeps the list aligned
			// with currentPosition.
			jsonArray.put(jSONObject);
			Log.i("json object", jSONObject.toString());

		}
	}

	@Override
	public void speak() {
		Log.i("onPostExecute", "The poodle says \"d100 channel two\"");

	}

	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * The argument is unused; the list comes from the constructor.
	 */
	@Override
	public JSONArray getJSONArray(String result) {

		return jsonArray;
	}

}
