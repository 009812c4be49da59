/*
 * Plain mutable holder of vehicle details. String fields start empty, while numeric fields and
 * statusText start null to mean "not set", and getters return the stored values directly.
 */
package unnamed;

public class VehicleData {
	/**
	 * These start as "" rather than null, though their setters store whatever is passed, null
	 * included.
	 */
	public String chassisNumber = "";
	public String brand = "";
	public String model = "";
	public String colour = "";

	/**
	 * null means never set; the int setters below can only store a value, so once a setter has run
	 * the field stays non-null through them.
	 */
	public Integer yearOfManufacture = null;
	public Integer emptyWeight = null;
	public Integer engineDisplacement = null;
	public Integer engineKw = null;
	public Integer seatCount = null;
	public Integer fuelType = null;
	public Integer axleCount = null;
	public Integer maxLoad = null;
	public Integer totalWeight = null;
	/**
	 * Unlike the other strings, this starts as null.
	 */
	public String statusText = null;

	public void setModel(String model) {
		this.model = model;
	}

	public Integer getEmptyWeight() {
		return emptyWeight;
	}

	public Integer getYearOfManufacture() {
		return yearOfManufacture;
	}

	public Integer getAxleCount() {
		return axleCount;
	}

	public Integer getSeatCount() {
		return seatCount;
	}

	public Integer getMaxLoad() {
		return maxLoad;
	}

	public Integer getTotalWeight() {
		return totalWeight;
	}

	public Integer getEngineDisplacement() {
		return engineDisplacement;
	}

	public Integer getEngineKw() {
		return engineKw;
	}

	public Integer getFuelType() {
		return fuelType;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getBrand() {
		return brand;
	}

	public String getColour() {
		return colour;
	}

	public String getModel() {
		return model;
	}

	public void setEmptyWeight(int parseInt) {
		// new Integer makes a fresh box on each call, so stored values must be compared with
		// equals, not ==.
		emptyWeight = new Integer(parseInt);
	}

	public void setYearOfManufacture(int parseInt) {
		yearOfManufacture = new Integer(parseInt);
	}

	public void setAxleCount(int parseInt) {
		axleCount = new Integer(parseInt);
	}

	public void setSeatCount(int parseInt) {
		seatCount = new Integer(parseInt);
		;
	}

	public void setMaxLoad(int parseInt) {
		maxLoad = new Integer(parseInt);
	}

	public void setTotalWeight(int parseInt) {
		totalWeight = new Integer(parseInt);
	}


	public void setEngineDisplacement(int parseInt) {
		engineDisplacement = new Integer(parseInt);
	}

	public void setEngineKw(int parseInt) {
		engineKw = new Integer(parseInt);
	}

	public void setFuelType(int i) {
		// The code's meaning is not defined in this class; it is stored as given.
		fuelType = new Integer(i);
	}

	public void setStatusText(String string) {
		this.statusText = string;

	}

	public void setChassisNumber(String value) {
		this.chassisNumber = value;
	}

	public void setBrand(String value) {
		this.brand = value;
	}

	public void setColour(String value) {
		this.colour = value;
	}
}
