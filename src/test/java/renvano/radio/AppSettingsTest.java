package renvano.radio;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
	@Test
	public void storesEachSettingInAppsOwnPreferencesAndNeverSetReads99() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(99, AppSettings.getThemeColor(context));
		AppSettings.setCurrentProvider(context, 1);
		AppSettings.setCurrentStation(context, 2);
		AppSettings.setThemeColor(context, 3);
		AppSettings.setMeasureUnit(context, 4);
		assertEquals(1, AppSettings.getCurrentProvider(context));
		assertEquals(2, AppSettings.getCurrentStation(context));
		assertEquals(3, AppSettings.getThemeColor(context));
		assertEquals(4, AppSettings.getMeasureUnit(context));
		assertEquals(3, context.getSharedPreferences("Radio20150612renvano.radio", Context.MODE_PRIVATE)
				.getInt("Theme_Color", 0));
	}
}
