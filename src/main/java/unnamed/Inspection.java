/*
 * Holds a vehicle's inspection record as public fields that setters fill and getters read, and
 * several getters read the same field under different names. getBanDate, getDrivingBan,
 * getDrivingBanDate and getInspectionDate all return disqualifiedDate. getTerm builds a display
 * range from the term start and the due date. No field is checked or given a default, so every
 * getter returns null until its setter has run.
 */
package unnamed;

import java.util.Date;

/**
 * Inspection data of a vehicle. The driving ban date is read under several names.
 */
public class Inspection {
	public Date disqualifiedDate;
	public String disqualifyReason;
	public String reporter;
	public Date warningDate;
	public String roadReading;
	public Date lastApprovedInspection;
	public Date inspectDueDate;
	public Date inspectionTermStart;

	public Date getBanDate() {
		return disqualifiedDate;
	}

	public Date getDrivingBan() {
		return disqualifiedDate;
	}

	public Date getDrivingBanDate() {
		return disqualifiedDate;
	}

	public Date getInspectionDate() {
		return disqualifiedDate;
	}

	public String getBanReason() {
		return disqualifyReason;
	}

	public String getReporter() {
		return reporter;
	}

	public Date getDecreeDate() {
		return warningDate;
	}

	public String getOdometerState() {
		return roadReading;
	}

	public Date getLastApprovedDate() {
		return lastApprovedInspection;
	}

	public Date getExpiryDate() {
		return inspectDueDate;
	}

	public Date getLastCheckDate() {
		return inspectionTermStart;
	}

	/**
	 * The inspection period, from its start to the last inspection day, e.g. "2025-09-01 -
	 * 2026-01-01"; "" when neither date is known.
	 */
	public String getTerm() {
		// The result is empty only when both dates are null. With one date known, the range is
		// still built, and the missing side is passed to DateUtils.formatIsoDate as null.
		if (inspectionTermStart == null && inspectDueDate == null)
			return "";
		return DateUtils.formatIsoDate(inspectionTermStart) + " - " + DateUtils.formatIsoDate(inspectDueDate);
	}

	/**
	 * Returns exactly what getTerm returns.
	 */
	public String getInspectionTerm() {
		return getTerm();
	}

	public void setDisqualifiedDate(Date date) {
		this.disqualifiedDate = date;
	}

	public void setDisqualifyReason(String reason) {
		this.disqualifyReason = reason;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public void setWarningDate(Date date) {
		this.warningDate = date;
	}

	public void setRoadReading(String reading) {
		this.roadReading = reading;
	}

	public void setLastApprovedInspection(Date date) {
		this.lastApprovedInspection = date;
	}

	public void setInspectDueDate(Date date) {
		this.inspectDueDate = date;
	}

	public void setInspectionTermStart(Date date) {
		this.inspectionTermStart = date;
	}
}
