/*
 * Keeps one process-wide map from registration number to fetched technical data, reached through
 * getInstance.
 */
package unnamed;

import java.util.HashMap;

/**
 * Technical data already fetched in this run, by registration number.
 */
public class VehicleInfoCache {
	public static VehicleInfoCache instance = null;
	public HashMap<String, VehicleTechnicalData> items = new HashMap<String, VehicleTechnicalData>();

	/**
	 * synchronized covers only the lazy creation, so concurrent first calls still yield one
	 * instance; the map methods below are not synchronized.
	 */
	public synchronized static VehicleInfoCache getInstance() {
		if (instance == null)
			instance = new VehicleInfoCache();
		return instance;
	}

	public boolean contains(String regno) {
		return items.containsKey(regno);
	}

	public VehicleTechnicalData get(String regno) {
		return items.get(regno);
	}

	/**
	 * Replaces any earlier entry stored under the same number.
	 */
	public void put(String regno, VehicleTechnicalData info) {
		items.put(regno, info);
	}

	public void remove(String regno) {
		items.remove(regno);
	}
}
