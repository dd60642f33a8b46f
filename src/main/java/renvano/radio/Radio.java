/*
 * Holds the station lists as parallel arrays indexed first by broadcaster, then by station, plus
 * the chosen pair of indexes. RadioActivity reads it from the serialized asset r.obj and puts the
 * whole object in the intent that opens the player.
 */
package renvano.radio;

import java.io.Serializable;

/**
 * The station data kept in the asset r.obj: the broadcasters, named as EPGFactory knows them, their
 * stations, each station's schedule page and web player page, and the station chosen now.
 */
public class Radio implements Serializable {
	/**
	 * Must equal the value r.obj was written with, or reading the asset fails with
	 * InvalidClassException, so rerun StationList after changing it.
	 */
	private static final long serialVersionUID = 1L;

	private String[] providerName;
	/**
	 * Row p lists broadcaster p's stations, and epgURL and webVideoURL have the same shape, so
	 * [p][s] in all three names one station.
	 */
	private String[][] stationName;
	private String[][] epgURL;
	private String[][] webVideoURL;
	private String publisherIDLaunch;
	/**
	 * Not transient, so both indexes are serialized with the lists; they start at 0.
	 */
	private int currentProvider;
	private int currentStation;

	public Radio(String[] providerName, String[][] stationName, String[][] epgURL,
			String[][] webVideoURL, String publisherIDLaunch) {
		this.providerName = providerName;
		this.stationName = stationName;
		this.epgURL = epgURL;
		this.webVideoURL = webVideoURL;
		this.publisherIDLaunch = publisherIDLaunch;
	}

	public String[] getProviderName() {
		return providerName;
	}

	public String[][] getStationName() {
		return stationName;
	}

	/**
	 * Returns the stored array itself, so a caller that writes into it changes this Radio's data.
	 */
	public String[][] getEpgURL() {
		return epgURL;
	}

	public String[][] getWebVideoURL() {
		return webVideoURL;
	}

	public String getPublisherIDLaunch() {
		return publisherIDLaunch;
	}

	public int getCurrentProvider() {
		return currentProvider;
	}

	public void setCurrentProvider(int currentProvider) {
		this.currentProvider = currentProvider;
	}

	public int getCurrentStation() {
		return currentStation;
	}

	public void setCurrentStation(int currentStation) {
		this.currentStation = currentStation;
	}
}
