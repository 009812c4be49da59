/*
 * Plain holder with public fields, filled by VehicleInfoParser from the
 * "fordonetsForvarsuppgifter" section. Every key there except the issue date is required, so after
 * a successful parse dueDate is the only field that may be null.
 */
package unnamed;

import java.util.Date;

/**
 * The vehicle's acquisition data: since when the user has it, how many users it has had and when
 * the registration certificate was issued. count stays null until it is set.
 */
public class TimedRecord {
	public Date validFrom;
	public String label;
	public Integer count;
	public Date lastUpdate;
	public boolean enabled;
	public Date dueDate;

	public Date getValidFrom() {
		return validFrom;
	}

	public Integer getCount() {
		return count;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCount(int count) {
		// Takes an int, so once the count is set it cannot go back to null through this setter.
		this.count = count;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
}
