/*
 * Drives RadioActivity under Robolectric: saving and restoring the chosen broadcaster and station,
 * closing through App, and listing a guide downloaded from the local site, including a page that
 * gives no guide.
 */
package renvano.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubSite;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {
	static RadioActivity start() {
		// setup runs the activity through create, start and resume, so onCreate's choose has
		// already started a GuideTask.
		return Robolectric.buildActivity(RadioActivity.class).setup().get();
	}

	/** Waits until a new guide is listed in place of the one before. */
	static ListView guide(RadioActivity activity, ListAdapter before) throws Exception {
		// Waits up to 500 rounds of 10 ms, five seconds in all, for the adapter to change; passing
		// null waits for the first guide. On timeout it still returns the list, so the asserts
		// that follow fail.
		for (int i = 0; i < 500 && activity.listView.getAdapter() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity.listView;
	}

	@Test
	public void choiceIsStoredAndRestored() {
		// Nothing is saved yet, so the 99 default shows; onCreate turns it into provider 0.
		assertEquals(99, AppSettings.getCurrentProvider(RuntimeEnvironment.getApplication()));
		RadioActivity first = start();
		assertEquals(0, first.spinnerProvider.getSelectedItemPosition());
		assertEquals(0, first.spinnerStation.getSelectedItemPosition());

		// Provider 4 is D100, with four stations in StationList; idle() delivers the selection
		// callback that calls choose.
		first.spinnerProvider.setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, first.spinnerStation.getCount());
		first.spinnerStation.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, AppSettings.getCurrentProvider(first));
		assertEquals(2, AppSettings.getCurrentStation(first));

		// A second activity in the same test reads the settings the first one saved.
		RadioActivity second = start();
		assertEquals(4, second.spinnerProvider.getSelectedItemPosition());
		assertEquals(2, second.spinnerStation.getSelectedItemPosition());
		assertEquals(2, second.radio.getCurrentStation());
	}

	@Test
	public void backClosesMainScreenThroughApp() {
		RadioActivity activity = start();
		assertSame(activity, App.radioActivity);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(App.radioActivity);
	}

	@Test
	public void listsChosenStationsGuideWithOnAirMarked() throws Exception {
		StubSite.start();
		// The first guide listed is provider 0, station 0, whose page holds four entries.
		ListView list = guide(start(), null);
		assertEquals(4, list.getCount());
		assertEquals("00:00-05:59  深宵新聞  何主持", list.getItemAtPosition(0));
		// the stand-in's slots are six hours each
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 6, list.getCheckedItemPosition());
	}

	@Test
	public void pageWithoutTimetableGivesEmptyGuideAndMessage() throws Exception {
		StubSite.start();
		RadioActivity activity = start();
		ListView list = guide(activity, null);
		// The getter returns the stored array, so this write makes the next choose download
		// player.html, a page with no timetable.
		activity.radio.getEpgURL()[0][1] = "http://localhost:8099/player.html";
		// Selecting station 1 calls choose(0, 1), which starts a new GuideTask.
		activity.spinnerStation.setSelection(1);
		guide(activity, list.getAdapter());
		// The list keeps the new empty adapter, not the previous guide.
		assertEquals(0, list.getCount());
		assertEquals(activity.getString(R.string.value_no_guide), ShadowToast.getTextOfLatestToast());
	}
}
