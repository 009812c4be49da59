/*
 * Holds the attributes of one vehicle as public fields with getters and setters. Text fields start
 * as empty strings except vin, which starts null; the Integer fields start null, so null means the
 * value was never set. Each numeric setter takes a primitive int and boxes it, so a setter can
 * fill a number but never clear it back to null. Color, fuel type, weight and axles can be set but
 * this class offers no getter for them.
 */
package unnamed;

public class VehicleDetails {

	// Vehicle Details
	public String make = "";
	/**
	 * Null here, unlike 0, marks a year that was never supplied.
	 */
	public Integer firstRegYear = null;
	public String color = "";
	public Integer weight = null;
	public String fuelType = "";
	public String bodyType = "";
	public String engineCode = "";
	public String model = "";
	public Integer seats = null;
	public Integer axles = null;
	public Integer cylinders = null;
	public Integer displacement = null;
	public Integer powerKw = null;
	public Integer emptyWeight = null;
	public String transmission = "";
	/**
	 * The only text field that starts null, so getVin can return null while the other string
	 * getters return at least "".
	 */
	public String vin = null;

	public void setTransmission(String s){
		this.transmission = s;
	}
	
	public void setModel(String s){
		this.model = s;
	}

	public Integer getDisplacement() {
		return displacement;
	}

	public Integer getEmptyWeight() {
		return emptyWeight;
	}

	public Integer getPowerKw() {
		return powerKw;
	}

	public Integer getSeats() {
		return seats;
	}

	public Integer getCylinders() {
		return cylinders;
	}

	public String getEngineCode() {
		return engineCode;
	}

	public String getVin() {
		return vin;
	}

	public String getBodyType() {
		return bodyType;
	}

	public String getMake() { return make; }

	public Integer getFirstRegYear() {
		return firstRegYear;
	}

	public String getTransmission() { return transmission; }

	public String getModel() { return model; }

	/**
	 * Boxes the primitive into a new Integer; passing 0 stores 0, not "unset".
	 */
	public void setDisplacement(int d) {
		displacement = new Integer(d);
	}

	public void setAxles(int a) {
		axles = new Integer(a);
	}

	public void setEmptyWeight(int w) {
		emptyWeight = new Integer(w);
	}

	public void setPowerKw(int p) {
		powerKw = new Integer(p);
	}

	public void setSeats(int s) {
		seats = new Integer(s);
	}

	public void setCylinders(int c) {
		cylinders = new Integer(c);
	}

	public void setEngineCode(String e) {
		engineCode = e;
	}

	public void setVin(String v) {
		vin = v;
	}

	public void setBodyType(String b) {
		bodyType = b;
	}

	public void setMake(String b) {
		make = b;
	}

	public void setColor(String c) {
		color = c;
	}

	public void setFuelType(String f) {
		fuelType = f;
	}

	public void setWeight(int w) {
		weight = new Integer(w);
	}
	
	public void setFirstRegYear(int y) {
		
		firstRegYear = new Integer(y);
	}
}
