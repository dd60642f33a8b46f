package renvano.radio;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToastAdListenerTest {
	@Test
	public void logsEachEventNamingFailureCodes() {
		ToastAdListener listener = new ToastAdListener(RuntimeEnvironment.getApplication());
		listener.onAdLoaded();
		listener.onAdOpened();
		listener.onAdClosed();
		listener.onAdLeftApplication();
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		listener.onAdFailedToLoad(42);
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("admob"))
			logged.add(item.msg);
		assertEquals(Arrays.asList("onAdLoaded()", "onAdOpened()", "onAdClosed()", "onAdLeftApplication()",
				"onAdFailedToLoad Internal error", "onAdFailedToLoad Invalid request",
				"onAdFailedToLoad Network Error", "onAdFailedToLoad No fill", "onAdFailedToLoad "), logged);
	}
}
