/*
 * Feeds each EPGFactory parser a small page in its broadcaster's format and checks the parsed
 * fields and which entry is on air. Each test calls the factory under both names it accepts for a
 * broadcaster, showing both reach the same parser. Most pages hold two slots, 00:00-11:59 and
 * 12:00-23:59, so the expected on-air index comes from the clock through HALF.
 */
package renvano.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each page covers the whole day in two slots, so the one on air follows the clock. */
@RunWith(RobolectricTestRunner.class)
public class EPGFactoryTest {
	/**
	 * Computed once when the class loads: at 14:30 HOUR_OF_DAY is 14, so HALF is 1, the index of
	 * the afternoon slot; at 09:00 it is 0.
	 */
	static final int HALF = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1;

	/** Parses the page as the main screen does, checks the entry count and the one on air. */
	static JSONArray guide(String name, int station, String page, int size, int onAir) {
		// The on-air index is read before getJSONArray, in the same order GuideTask uses.
		EPG epg = EPGFactory.getEPG(name, station, page);
		assertEquals(onAir, epg.getCurrentPosition());
		assertEquals(size, epg.getJSONArray(page).length());
		// The array is built a second time from the page, so calling getJSONArray repeatedly gives
		// the same count each time.
		return epg.getJSONArray(page);
	}

	@Test
	public void rthk() throws Exception {
		String page = "<div id=right-column><div id=timetable-list><table><tr><th>Time</th></tr>"
				+ "<tr><td>00:00-11:59</td><td>AM</td><td>Ann</td></tr>"
				+ "<tr><td>12:00-23:59</td><td>PM</td><td>Bob</td></tr></table></div></div>";
		JSONObject pm = guide("香港電台", 0, page, 2, HALF).getJSONObject(1);
		assertEquals("12:00-23:59", pm.getString("time"));
		assertEquals("PM", pm.getString("programName"));
		assertEquals("Bob", pm.getString("host"));
		// The rthk entries also carry start and end times split from the time field.
		assertEquals("12:00", pm.getString("startTime"));
		assertEquals("23:59", pm.getString("endTime"));
		guide("rthk", 0, page, 2, HALF);
	}

	@Test
	public void crFallsBackToSecondPanel() throws Exception {
		// The page holds only the second panel's id, with two lead paragraphs before the rows; in
		// each row the first b is the time, the second the programme and the fifth the host.
		String page = "<div id=part132_ctl00_ScheduleList2_ListPanel><p></p><div><div><div><div><div><div>"
				+ "<p>Schedule</p><p>Header</p>"
				+ "<p><b>00:00 - 11:59</b><b>AM</b><b></b><b></b><b>Ann</b></p>"
				+ "<p><b>12:00 - 23:59</b><b>PM</b><b></b><b></b><b>Bob</b></p>"
				+ "</div></div></div></div></div></div></div>";
		JSONObject am = guide("商業電台", 0, page, 2, HALF).getJSONObject(0);
		// The cr parser keeps the spaces around the dash, unlike the metro one below.
		assertEquals("00:00 - 11:59", am.getString("time"));
		assertEquals("Ann", am.getString("host"));
		guide("cr", 0, page, 2, HALF);
	}

	@Test
	public void metroReadsBothTimeForms() throws Exception {
		String page = "<div id=program><div><table><tr><th>Time</th></tr>"
				+ "<tr><td>00:00 - 11:59</td><td>AM</td><td>Ann</td></tr>"
				+ "<tr><td>1200 - 2359</td><td>PM</td><td>Bob</td></tr></table></div></div>";
		JSONArray entries = guide("新城電台", 0, page, 2, HALF);
		// The metro parser drops the spaces, turning "00:00 - 11:59" into "00:00-11:59", and also
		// reads times without colons such as "1200 - 2359".
		assertEquals("00:00-11:59", entries.getJSONObject(0).getString("time"));
		assertEquals("1200-2359", entries.getJSONObject(1).getString("time"));
		assertEquals("Bob", entries.getJSONObject(1).getString("host"));
		guide("metro", 0, page, 2, HALF);
	}

	@Test
	public void dbcMarksOnAirRow() throws Exception {
		String page = "<div class=con_content_item><p>Header</p>"
				+ "<p><b>00:00 - 11:59</b><b>AM</b></p>"
				+ "<p><b>12:00 - 23:59</b><b>PM</b><b>ONAIR</b></p></div>";
		// The dbc parser takes the on-air entry from the ONAIR marker rather than the clock, so
		// index 1 is expected at any hour.
		assertEquals("AM", guide("香港數碼", 0, page, 2, 1).getJSONObject(0).getString("programName"));
		guide("dbc", 0, page, 2, 1);
	}

	@Test
	public void d100PicksChannelByStationAndTodaysWeekday() throws Exception {
		// channel c, day d: one whole-day slot of programme "c/d"
		JSONArray programme = new JSONArray();
		JSONArray channel = new JSONArray();
		for (int c = 0; c < 4; c++) {
			JSONArray day = new JSONArray();
			for (int d = 0; d < 7; d++) {
				// Programme "c/d" is what slot pid "c/d" points to, so the name shows which
				// channel and day the parser used.
				programme.put(new JSONObject().put("pid", c + "/" + d).put("name", c + "/" + d).put("host", "Ann"));
				JSONObject slot = new JSONObject().put("start", "00:00").put("end", "23:59").put("pid", c + "/" + d);
				day.put(new JSONObject().put("slot", new JSONArray().put(slot)));
			}
			channel.put(new JSONObject().put("day", day));
		}
		String json = new JSONObject().put("schedule",
				new JSONObject().put("programme", programme).put("channel", channel)).toString();
		// Monday is day 0
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Station 2 selects channel 2; the one whole-day slot is on air, so the expected index is
		// 0, and its start and end are joined into "00:00-23:59".
		JSONObject slot = guide("D100", 2, json, 1, 0).getJSONObject(0);
		assertEquals("2/" + today, slot.getString("programName"));
		assertEquals("00:00-23:59", slot.getString("time"));
		assertEquals("3/" + today, guide("d100", 3, json, 1, 0).getJSONObject(0).getString("programName"));
		// a schedule with one channel
		json = new JSONObject().put("schedule", new JSONObject().put("programme", programme)
				.put("channel", new JSONArray().put(channel.get(0)))).toString();
		assertEquals("0/" + today, guide("D100", 0, json, 1, 0).getJSONObject(0).getString("programName"));
	}

	@Test
	public void hinetListsEveryEntry() throws Exception {
		// Unquoted keys and single-quoted strings are accepted by org.json's lenient parser.
		String json = "{list:[{start_time:'00:00',end_time:'11:59',name:'AM'},{start_time:'12:00',end_time:'23:59',name:'PM'}]}";
		JSONArray entries = guide("hinet", 0, json, 2, HALF);
		assertEquals("AM", entries.getJSONObject(0).getString("programName"));
		assertEquals("12:00-23:59", entries.getJSONObject(1).getString("time"));
	}

	@Test
	public void unknownNameGivesNull() {
		// An unknown name gives null rather than throwing, even for an empty page.
		assertNull(EPGFactory.getEPG("unknown", 0, ""));
	}
}
