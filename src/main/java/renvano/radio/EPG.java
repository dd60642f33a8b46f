/*
 * Declares what a parsed guide gives its caller: the index of the entry on air, and the entries as
 * JSON built from the same page text again.
 */
package renvano.radio;

import org.json.JSONArray;

/**
 * One station's programme guide, parsed by EPGFactory from its schedule page: a list of entries
 * with "time", "programName" and "host", and the index of the one on air now (-1 for none).
 */
public interface EPG {
	void speak();

	int getCurrentPosition();

	JSONArray getJSONArray(String result);
}
