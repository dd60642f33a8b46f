/*
 * Turns a schedule web page, parsed with Jsoup, into a JSONArray of entries holding a time and a
 * programme name, read from the rows under the first element of class "con_content_item". While
 * building the array the constructor records which entry is on air, using the row whose third cell
 * reads "ONAIR". All work happens in the constructor; getCurrentPosition and getJSONArray only
 * return the stored results, and getJSONArray ignores its argument.
 */
package renvano.radio;

import android.util.Log;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class dbc implements EPG{
    JSONArray jsonArray;
    int currentPosition = -1;
    int minute;

    public dbc(String strHtml) {
        String title;
        Document document = Jsoup.parse(strHtml);
        title = document.title();

        Element prog = document.select("html").first();


        //<div class="column_content column_show">
        Pattern DESCRIPTION_PATTERN = Pattern.compile("(?is)<div class=\"column_content column_show\">(.+?)<div class=\"column_content column_hide\">");
        Matcher m = DESCRIPTION_PATTERN.matcher(prog.html());
        String strHTML = "";
        while (m.find()) {
            Log.i("m.group", m.group());
            strHTML = strHTML + m.group(1);
        }

        strHTML = "<html><head><title>"+ "" + "</title></head><body>"+strHTML+"</body></html>";
        Log.i("strHTML", strHTML);

        // If the page has no element of class "con_content_item", first() returns null and the log
        // call below throws a NullPointerException out of the constructor.
        Element element = Jsoup.parse(strHtml).getElementsByClass("con_content_item").first();
        Log.i("onPostExecute", "size " + element.children().size() + "element " + element.toString());

        jsonArray = new JSONArray();
        Calendar CurrentCalendar = Calendar.getInstance();
        int minute = CurrentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + CurrentCalendar.get(Calendar.MINUTE);

        // Row 0 is skipped, so row i becomes array entry i-1.
        for (int i = 1; i < element.children().size(); i++) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("time", element.child(i).child(0).text());
                jSONObject.put("programName", element.child(i).child(1).text());

                // A row with fewer than three cells throws here; the exception is swallowed so the
                // row is still added. If several rows read "ONAIR" the last one wins, e.g. row 3
                // gives position 2.
                try {
                    Log.i("json text", element.child(i).child(2).text());
                    if (element.child(i).child(2).text().equals("ONAIR")) {
                        currentPosition = i-1;
                    }
                } catch (Exception e) {}

            } catch (JSONException e) {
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
