/*
 * Converts a JSON schedule whose "programmes" array holds start_time, end_time, name and
 * description into a JSONArray of display entries, and marks the entry whose time span contains
 * the current time of day. Times become minutes since midnight by reading hours from characters
 * 0-2 and minutes from characters 3-5 of each time string. The constructor does all the work;
 * getCurrentPosition returns the marked index, or -1 if none matched, and getJSONArray returns the
 * built array, ignoring its argument.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class dbcold implements EPG{
    JSONArray jsonArray;
    int currentPosition = -1;
    int minute;

    public dbcold(String result) {
        Log.i("onPostExecute", "The poodle says \"dbc\"");
        // If the string is not valid JSON, jObj stays null and the first call on it below throws a
        // NullPointerException out of the constructor.
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(result);
            Log.i("jOBj", jObj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray inputJSONArray = null;
        try {
            // The "JSON" member is only logged; a missing one is printed and parsing goes on.
            Log.i("response", jObj.getJSONObject("JSON").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            inputJSONArray = jObj.getJSONArray("programmes");
            Log.i("inputJSONArray", inputJSONArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonArray = new JSONArray();
        Calendar CurrentCalendar = Calendar.getInstance();
        // Minutes since midnight, e.g. 14:35 gives 14*60+35 = 875.
        int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);

        // Input entry i lands at position i of jsonArray.
        for (int i = 0; i < inputJSONArray.length(); i++) {
            JSONObject inputJSONObject = null;
            try {
                inputJSONObject = inputJSONArray.getJSONObject(i);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JSONObject jSONObject = new JSONObject();

            int startTime = 0;
            try {
                // E.g. "08:30" gives 8*60+30 = 510; a missing or non-numeric time leaves 0.
                startTime = Integer.valueOf(inputJSONObject.getString("start_time").substring(0, 2)) * 60 +
                        Integer.valueOf(inputJSONObject.getString("start_time").substring(3, 5));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            int endTime = 0;
            try {
                endTime = Integer.valueOf(inputJSONObject.getString("end_time").substring(0, 2)) * 60 +
                        Integer.valueOf(inputJSONObject.getString("end_time").substring(3, 5));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Both ends are inclusive and later entries overwrite earlier ones, so at 10:00 with
            // shows 06:00-10:00 and 10:00-12:00 the second is chosen; a span past midnight such as
            // 23:00-01:00 has its end below its start and never matches.
            if (minute >= startTime && minute <= endTime) {
                currentPosition = i;
            }

            try {
                jSONObject.put("startTime", inputJSONObject.getString("start_time"));
                jSONObject.put("endTime", inputJSONObject.getString("end_time"));
                jSONObject.put("time", inputJSONObject.getString("start_time") + "-" + inputJSONObject.getString("end_time"));
                jSONObject.put("programName", inputJSONObject.getString("name"));
                String strHost = inputJSONObject.getString("description");
                // Descriptions over 15 characters are cut to their first 15 plus "...", e.g. a
                // 20-character text becomes 18 characters.
                if (inputJSONObject.getString("description").length()>15){
                    strHost = inputJSONObject.getString("description").substring(0,15) + "...";
                }
                jSONObject.put("host", strHost);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jSONObject);
            Log.i("json object", jSONObject.toString());
        }
    }

    public void speak() {
        Log.i("onPostExecute", "The poodle says \"dbc\"");
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public JSONArray getJSONArray(String result){
        return jsonArray;
    }
}
