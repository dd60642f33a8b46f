/*
 * Reads a schedule table out of an HTML page with Jsoup and turns each row after the first into a
 * JSON entry holding start and end hours and minutes, a joined time range, a programme name and a
 * host. Each row's time text is converted to minutes since midnight so the row covering the
 * current time of day can be kept as the current position. The constructor builds all state;
 * getCurrentPosition and getJSONArray only return it, the latter ignoring its argument.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

class metro implements EPG{
    JSONArray jsonArray;
    int currentPosition = -1;
    int minute;

    public metro(String strHtml) {
        Log.i("onPostExecute", "The poodle says \"metro\"");
        // The three lookups below are tried in order; any missing id or child throws and is
        // swallowed, so element ends as the last path that resolved. If none resolves it stays
        // null and the log line throws a NullPointerException.
        Element element = null;
        try {
            element = Jsoup.parse(strHtml).getElementById("ScheduleTable").child(0).child(0).child(0).child(0);

        } catch (Exception e) {}
        try {
            element = Jsoup.parse(strHtml).getElementById("news_main-content").child(2).child(0).child(1).child(0).child(0);


        } catch (Exception e) {}
        try {
            element = Jsoup.parse(strHtml).getElementById("program").child(0).child(0).child(0);


        } catch (Exception e) {}


        Log.i("onPostExecute", "size " + element.children().size() + "element " + element.toString());

        jsonArray = new JSONArray();
        Calendar CurrentCalendar = Calendar.getInstance();
        int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);

        for (int i = 1; i < element.children().size(); i++) {
            JSONObject jSONObject = new JSONObject();
            int startTime = 0;
            int endTime = 0;
            // Length of the time text, used to read the end time back from its last characters.
            int time = element.child(i).child(0).text().length();
            try {
                // times come either as "HH:MM ... HH:MM" or as "HHMM ... HHMM"
                if (element.child(i).child(0).text().substring(2,3).equals(":")) {
                    startTime = Integer.valueOf(element.child(i).child(0).text().substring(0, 2)) * 60 +
                            Integer.valueOf(element.child(i).child(0).text().substring(3, 5));
                    // E.g. "06:00 - 10:00" (length 13) gives start 360 and end from characters
                    // 8-10 and 11-13: 10*60+0 = 600.
                    endTime = Integer.valueOf(element.child(i).child(0).text().substring(time - 5, time - 3)) * 60 +
                            Integer.valueOf(element.child(i).child(0).text().substring(time - 2, time));
                } else {
                    startTime = Integer.valueOf(element.child(i).child(0).text().substring(0, 2)) * 60 +
                            Integer.valueOf(element.child(i).child(0).text().substring(2, 4));
                    // E.g. "0600-1000" (length 9) gives start 360 and end from characters 5-7 and
                    // 7-9: 600.
                    endTime = Integer.valueOf(element.child(i).child(0).text().substring(time - 4, time - 2)) * 60 +
                            Integer.valueOf(element.child(i).child(0).text().substring(time - 2, time));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A row whose times fail to parse keeps 0 and 0, so it matches only minute 0.
            if (minute >= startTime && minute <= endTime) {
                // Row i maps to array entry i-1; a later matching row overwrites an earlier one.
                currentPosition = i-1;
            }
            try {
                // 1 for "HH:MM" times, 0 for "HHMM"
                int colon = element.child(i).child(0).text().substring(2, 3).equals(":") ? 1 : 0;
                jSONObject.put("startTimeHH", element.child(i).child(0).text().substring(0, 2));
                jSONObject.put("startTimeMM", element.child(i).child(0).text().substring(2 + colon, 4 + colon));
                // The end hour sits four characters (five with a colon) before the end, e.g.
                // characters 8-10 of "06:00 - 10:00".
                jSONObject.put("endTimeHH", element.child(i).child(0).text().substring(time - 4 - colon, time - 2 - colon));
                jSONObject.put("endTimeMM", element.child(i).child(0).text().substring(time - 2, time));

                Log.i("time", element.child(i).child(0).text() + " " + element.child(i).child(0).text().length());
                // "time" joins the start and end times, e.g. "06:00-10:00" or "0600-1000".
                jSONObject.put("time", element.child(i).child(0).text().substring(0, 4 + colon) + "-" + element.child(i).child(0).text().substring(time - 4 - colon, time));
                jSONObject.put("programName", element.child(i).child(1).text());
                jSONObject.put("host", element.child(i).child(2).text());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            jsonArray.put(jSONObject);
            Log.i("json object", jSONObject.toString());
        }
    }

    public void speak() {
        Log.i("onPostExecute", "The poodle says \"rthk\"");
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public JSONArray getJSONArray(String strHtml){
        return jsonArray;
    }
}
