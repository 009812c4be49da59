package unnamed;

import java.util.HashMap;

/**
 * Technical data already fetched in this run, by registration number.
 */
public class VehicleInfoCache {
	public static VehicleInfoCache instance = null;
	public HashMap<String, VehicleInfo2> items = new HashMap<String, VehicleInfo2>();

	public synchronized static VehicleInfoCache getInstance() {
		if (instance == null)
			instance = new VehicleInfoCache();
		return instance;
	}

	public boolean contains(String regno) {
		return items.containsKey(regno);
	}

	public VehicleInfo2 get(String regno) {
		return items.get(regno);
	}

	public void put(String regno, VehicleInfo2 info) {
		items.put(regno, info);
	}

	public void remove(String regno) {
		items.remove(regno);
	}
}
