/*
 * Holds one party of a vehicle as public fields. getType returns the status code set by setStatus,
 * and getPostalCode returns postNr. Nothing is validated, so each getter returns null until its
 * setter runs.
 */
package unnamed;

/**
 * Owner or user of a vehicle. The status code is the party's type, e.g. "AVREG".
 */
public class Party {
	public String status;
	public String name;
	public String address;
	public String postNr;
	public String city;

	public String getType() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPostalCode() {
		return postNr;
	}

	public String getCity() {
		return city;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostNr(String postNr) {
		this.postNr = postNr;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
