/*
 * Starts the local site server, launches the app's launcher activity under Robolectric, lets the
 * splash screen's delay pass, then builds whichever activity it started. After each start it
 * prints the views of that screen and the latest toast.
 */
package renvano.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubSite;

/**
 * Starts the app in its host, Robolectric, as the launcher would, and prints what each screen
 * shows ("> " marks the chosen or checked entry). Not a test: the plain test command skips it;
 * run it with mvn -B -q test -Dtest=LaunchExample.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
	@Test
	public void launch() throws Exception {
		StubSite.start();
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// The splash screen opens the main screen after one second, as SplashActivityTest checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The intent the splash screen started, so the main screen is built just as the launcher
		// flow would build it.
		start(shadowOf(activity).getNextStartedActivity());
	}

	static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component, so any activity named there can be started.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// what the screen loads in the background arrives in two seconds
		for (int i = 0; i < 100; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + type.getSimpleName());
		show(activity.getWindow().getDecorView());
		// Prints null when no toast has been shown.
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		return activity;
	}

	static void show(View view) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Spinners and list views are AdapterViews, so their items are printed instead of their
		// child views; this branch must come before the ViewGroup one, which would also match
		// them.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				// A list view marks its checked entry, the one on air; a spinner marks its
				// selected one.
				boolean marked = view instanceof AbsListView ? ((AbsListView) view).isItemChecked(i)
						: list.getSelectedItemPosition() == i;
				System.out.println((marked ? " > " : "   ") + list.getItemAtPosition(i));
			}
			System.out.println();
		} else if (view instanceof TextView) {
			// Buttons are TextViews, so their labels print in brackets too.
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i));
		}
	}
}
