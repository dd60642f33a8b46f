package renvano.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each page covers the whole day in two slots, so the one on air follows the clock. */
@RunWith(RobolectricTestRunner.class)
public class EPGFactoryTest {
	static final int HALF = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1;

	static JSONObject entry(EPG epg, int i) throws Exception {
		return epg.getJSONArray(null).getJSONObject(i);
	}

	@Test
	public void rthk() throws Exception {
		String page = "<div id=right-column><div id=timetable-list><table><tr><th>Time</th></tr>"
				+ "<tr><td>00:00-11:59</td><td>AM</td><td>Ann</td></tr>"
				+ "<tr><td>12:00-23:59</td><td>PM</td><td>Bob</td></tr></table></div></div>";
		EPG epg = EPGFactory.getEPG("香港電台", 0, page);
		assertEquals(2, epg.getJSONArray(page).length());
		assertEquals("12:00-23:59", entry(epg, 1).getString("time"));
		assertEquals("PM", entry(epg, 1).getString("programName"));
		assertEquals("Bob", entry(epg, 1).getString("host"));
		assertEquals(HALF, epg.getCurrentPosition());
		assertTrue(EPGFactory.getEPG("rthk", 0, page) instanceof RTHK);

		EPG none = EPGFactory.getEPG("rthk", 0, "<p>no timetable</p>");
		assertNull(none.getJSONArray(null));
		assertEquals(-1, none.getCurrentPosition());
	}

	@Test
	public void crFallsBackToSecondPanel() throws Exception {
		String page = "<div id=part132_ctl00_ScheduleList2_ListPanel><p></p><div><div><div><div><div><div>"
				+ "<p>Schedule</p><p>Header</p>"
				+ "<p><b>00:00 - 11:59</b><b>AM</b><b></b><b></b><b>Ann</b></p>"
				+ "<p><b>12:00 - 23:59</b><b>PM</b><b></b><b></b><b>Bob</b></p>"
				+ "</div></div></div></div></div></div></div>";
		EPG epg = EPGFactory.getEPG("商業電台", 0, page);
		assertEquals(2, epg.getJSONArray(null).length());
		assertEquals("00:00 - 11:59", entry(epg, 0).getString("time"));
		assertEquals("Ann", entry(epg, 0).getString("host"));
		assertEquals(HALF, epg.getCurrentPosition());
		assertTrue(EPGFactory.getEPG("cr", 0, page) instanceof CR);
	}

	@Test
	public void metroReadsBothTimeForms() throws Exception {
		String page = "<div id=program><div><table><tr><th>Time</th></tr>"
				+ "<tr><td>00:00 - 11:59</td><td>AM</td><td>Ann</td></tr>"
				+ "<tr><td>1200 - 2359</td><td>PM</td><td>Bob</td></tr></table></div></div>";
		EPG epg = EPGFactory.getEPG("新城電台", 0, page);
		assertEquals(2, epg.getJSONArray(null).length());
		assertEquals("00:00-11:59", entry(epg, 0).getString("time"));
		assertEquals("Bob", entry(epg, 1).getString("host"));
		assertEquals(HALF, epg.getCurrentPosition());
		assertTrue(EPGFactory.getEPG("metro", 0, page) instanceof metro);
	}

	@Test
	public void dbcMarksOnAirRow() throws Exception {
		String page = "<div class=con_content_item><p>Header</p>"
				+ "<p><b>00:00 - 11:59</b><b>AM</b></p>"
				+ "<p><b>12:00 - 23:59</b><b>PM</b><b>ONAIR</b></p></div>";
		EPG epg = EPGFactory.getEPG("香港數碼", 0, page);
		assertEquals(2, epg.getJSONArray(null).length());
		assertEquals("AM", entry(epg, 0).getString("programName"));
		assertEquals(1, epg.getCurrentPosition());
		assertTrue(EPGFactory.getEPG("dbc", 0, page) instanceof dbc);
	}

	@Test
	public void d100PicksChannelByStationAndTodaysWeekday() throws Exception {
		// channel c, day d: one whole-day slot of programme "c/d"
		JSONArray programme = new JSONArray();
		JSONArray channel = new JSONArray();
		for (int c = 0; c < 4; c++) {
			JSONArray day = new JSONArray();
			for (int d = 0; d < 7; d++) {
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
		EPG epg = EPGFactory.getEPG("D100", 2, json);
		assertEquals(1, epg.getJSONArray(null).length());
		assertEquals("2/" + today, entry(epg, 0).getString("programName"));
		assertEquals("00:00-23:59", entry(epg, 0).getString("time"));
		assertEquals(0, epg.getCurrentPosition());
		assertEquals("3/" + today, entry(EPGFactory.getEPG("d100", 3, json), 0).getString("programName"));
	}

	@Test
	public void hinetSkipsFirstEntry() throws Exception {
		String json = "{list:[{start_time:'23:00',end_time:'23:59',name:'Yesterday'},"
				+ "{start_time:'00:00',end_time:'11:59',name:'AM'},{start_time:'12:00',end_time:'23:59',name:'PM'}]}";
		EPG epg = EPGFactory.getEPG("hinet", 0, json);
		assertEquals(2, epg.getJSONArray(null).length());
		assertEquals("AM", entry(epg, 0).getString("programName"));
		assertEquals("12:00-23:59", entry(epg, 1).getString("time"));
		assertEquals(HALF, epg.getCurrentPosition());
	}

	@Test
	public void unknownNameGivesNull() {
		assertNull(EPGFactory.getEPG("unknown", 0, ""));
	}
}
