/*
 * Reads the station data from the r.obj asset, restores the last broadcaster and station saved in
 * AppSettings, and lets the user change them with two spinners. Every choice goes through choose,
 * which records it and starts a GuideTask that downloads, parses and lists that station's
 * schedule. The play button hands the whole Radio, with its chosen indexes, to
 * RadioWebViewActivity in an intent.
 */
package renvano.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.ObjectInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main screen: the user picks a broadcaster and one of its stations, sees that station's
 * programme guide for today with the programme on air marked, and presses play.
 */
public class RadioActivity extends Activity implements AdapterView.OnItemSelectedListener {
	/**
	 * Read once in onCreate; the spinners, every GuideTask and the play button all use this
	 * instance.
	 */
	Radio radio;
	Spinner spinnerProvider;
	Spinner spinnerStation;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.radioActivity = this;
		try {
			ObjectInputStream ois = new ObjectInputStream(getAssets().open("r.obj"));
			radio = (Radio) ois.readObject();
			ois.close();
		} catch (Exception e) {
			Log.i("Main asset manager", "IOException .." + e.getMessage());
		}
		setContentView(R.layout.activity_radio);
		spinnerProvider = (Spinner) findViewById(R.id.spinnerProvider);
		spinnerStation = (Spinner) findViewById(R.id.spinnerStation);
		listView = (ListView) findViewById(R.id.listView);

		// 99 (never chosen) or an index out of range gives the first.
		int provider = AppSettings.getCurrentProvider(this);
		if (provider >= radio.getProviderName().length)
			provider = 0;
		int station = AppSettings.getCurrentStation(this);
		// The station is checked against the list of the provider kept after the check above, so a
		// saved station beyond that list also falls back to 0.
		if (station >= radio.getStationName()[provider].length)
			station = 0;
		spinnerProvider.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, radio.getProviderName()));
		spinnerProvider.setSelection(provider);
		showStations(provider, station);
		choose(provider, station);
		// Listeners are attached only after choose has set the Radio's indexes, so when the
		// spinners report their initial selection it equals the current choice and onItemSelected
		// ignores it instead of loading the guide a second time.
		spinnerProvider.setOnItemSelectedListener(this);
		spinnerStation.setOnItemSelectedListener(this);

		findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RadioActivity.this, RadioWebViewActivity.class);
				// Radio is Serializable, so the whole object, current indexes included, can travel
				// as an intent extra.
				intent.putExtra("radioObject", radio);
				startActivity(intent);
			}
		});
	}

	/**
	 * Spinners also report their first selection; only a new choice is acted on.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A new broadcaster resets the station: at provider 4, station 2, picking provider 1 lists
		// provider 1's stations, selects station 0 and loads that guide. The station spinner then
		// reports 0, which already equals the current station, so nothing is loaded twice.
		if (parent == spinnerProvider && position != radio.getCurrentProvider()) {
			showStations(position, 0);
			choose(position, 0);
		} else if (parent == spinnerStation && position != radio.getCurrentStation()) {
			// Only the station changed, so the provider stays as stored in the Radio.
			choose(radio.getCurrentProvider(), position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * A new adapter is needed because each provider has its own station list; station must be an
	 * index within that list.
	 */
	void showStations(int provider, int station) {
		spinnerStation.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, radio.getStationName()[provider]));
		spinnerStation.setSelection(station);
	}

	/**
	 * Stores the choice, in the Radio and in AppSettings, and loads that station's guide.
	 */
	void choose(int provider, int station) {
		radio.setCurrentProvider(provider);
		radio.setCurrentStation(station);
		AppSettings.setCurrentProvider(this, provider);
		AppSettings.setCurrentStation(this, station);
		// The indexes must be set before the task is built, because GuideTask's field initializers
		// read the Radio's current provider and station at construction.
		new GuideTask().execute(radio.getEpgURL()[provider][station]);
	}

	@Override
	public void onBackPressed() {
		// Closing goes through App, which finishes this screen and clears App.radioActivity, as
		// RadioActivityTest checks.
		App.close();
	}

	/**
	 * Downloads the chosen station's schedule off the main thread, parses it with EPGFactory and
	 * lists it, with the entry on air checked.
	 */
	class GuideTask extends AsyncTask<String, Void, JSONArray> {
		/**
		 * Captured on the main thread when the task is built, so a later change of choice does not
		 * alter which parser this task uses; the broadcaster's name selects the parser in
		 * EPGFactory.
		 */
		String name = radio.getProviderName()[radio.getCurrentProvider()];
		int station = radio.getCurrentStation();
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it;
		 * stays -1 when anything fails, so no entry is checked.
		 */
		int currentPosition = -1;

		@Override
		protected JSONArray doInBackground(String... url) {
			try {
				// The delimiter \A matches only the start of input, so next() returns the whole
				// response as one string; an empty body throws NoSuchElementException, which the
				// catch below turns into no guide.
				String result = new Scanner(new URL(url[0]).openStream(), "UTF-8").useDelimiter("\\A").next();
				// An unknown name gives null, which throws on the next line and ends in the catch,
				// so it shows as no guide.
				EPG epg = EPGFactory.getEPG(name, station, result);
				currentPosition = epg.getCurrentPosition();
				// The page text is parsed again here to build the entries.
				return epg.getJSONArray(result);
			} catch (Exception e) {
				// a failed download, or a page that its parser can't read
				Log.i("epg", "no guide: " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONArray guide) {
			ArrayList<String> rows = new ArrayList<String>();
			if (guide == null)
				Toast.makeText(RadioActivity.this, R.string.value_no_guide, Toast.LENGTH_SHORT).show();
			// With a null guide the loop does not run, leaving rows empty.
			for (int i = 0; guide != null && i < guide.length(); i++) {
				JSONObject entry = guide.optJSONObject(i);
				// An entry with time 00:00-05:59, programName 深宵新聞 and host 何主持 becomes
				// "00:00-05:59  深宵新聞  何主持"; optString gives an empty string for a missing field,
				// and trim drops the trailing spaces left by an empty host.
				rows.add((entry.optString("time") + "  " + entry.optString("programName") + "  "
						+ entry.optString("host")).trim());
			}
			// The adapter is replaced even when rows is empty, so the previous station's guide is
			// never left on screen.
			listView.setAdapter(new ArrayAdapter<String>(RadioActivity.this,
					android.R.layout.simple_list_item_activated_1, rows));
			if (currentPosition >= 0) {
				listView.setItemChecked(currentPosition, true);
				// Scrolls the list so the checked entry is in view.
				listView.setSelection(currentPosition);
			}
		}
	}
}
