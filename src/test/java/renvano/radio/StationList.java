/*
 * Run by hand through main; it builds the parallel station arrays, prefixes every page with the
 * local site's address, and serializes one Radio into the asset RadioActivity and SplashActivity
 * read.
 */
package renvano.radio;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Writes the station data, the asset src/main/assets/r.obj, from the lists below. Its pages are
 * the stand-in broadcaster site in stubs/site, served on this machine by stub.StubSite.
 */
public class StationList {
	static final String SITE = "http://localhost:8099/";

	public static void main(String[] args) throws Exception {
		String[] providerName = { "香港電台", "商業電台", "新城電台", "香港數碼", "D100", "hinet" };
		String[][] stationName = { { "第一台", "第二台" }, { "雷霆881" }, { "新城知訊台" },
				{ "數碼一台" }, { "頻道一", "頻道二", "頻道三", "頻道四" }, { "HiNet 音樂台" } };
		// All four D100 stations share d100.json; the station index picks the channel inside it.
		String[][] epgURL = { { "rthk1.html", "rthk2.html" }, { "cr.html" }, { "metro.html" },
				{ "dbc.html" }, { "d100.json", "d100.json", "d100.json", "d100.json" }, { "hinet.json" } };
		String[][] webVideoURL = new String[epgURL.length][];
		for (int p = 0; p < epgURL.length; p++) {
			// webVideoURL gets the same shape as epgURL, one row per provider.
			webVideoURL[p] = new String[epgURL[p].length];
			for (int s = 0; s < epgURL[p].length; s++) {
				epgURL[p][s] = SITE + epgURL[p][s];
				// For p = 4, s = 3 this gives SITE plus "player.html?station=4-3".
				webVideoURL[p][s] = SITE + "player.html?station=" + p + "-" + s;
			}
		}
		// The path is relative, so main must run from the project root.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("src/main/assets/r.obj"));
		// The current provider and station are written as 0, which they start at.
		out.writeObject(new Radio(providerName, stationName, epgURL, webVideoURL, "launch"));
		out.close();
	}
}
