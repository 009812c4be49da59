/*
 * Adds a settable end date to Lessor; the date starts as null.
 */
package unnamed;

import java.util.Date;

/**
 * A lessor with the date the credit ends.
 */
public class Creditor extends Lessor {
	public Date endDate;

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
