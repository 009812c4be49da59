/*
 * Holds one insurance entry: a status code and its text, the company and a date. Each setter
 * stores its argument unchanged, and each getter returns it or null until it is set. getStatusCode
 * reads the field that setStatus fills.
 */
package unnamed;

import java.util.Date;

public class Insurance {
	public String status;
	public String statusText;
	public String company;
	public Date date;

	public String getStatusCode() {
		return status;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getCompany() {
		return company;
	}

	public Date getDate() {
		return date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
