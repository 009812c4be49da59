/*
 * Holds a lessor's organisation number and name. getOrgNr reads the field that setOrgNumber fills,
 * and both fields stay null until set.
 */
package unnamed;

public class Lessor {
	public String orgNumber;
	public String name;

	public String getOrgNr() {
		return orgNumber;
	}

	public String getName() {
		return name;
	}

	public void setOrgNumber(String orgNumber) {
		this.orgNumber = orgNumber;
	}

	public void setName(String name) {
		this.name = name;
	}
}
