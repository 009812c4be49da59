/*
 * Holds one service subscription record: its dates, codes, flags and notes. It can turn the status
 * code into localized text followed by the created date. The constructor starts strings as empty,
 * dates and the note as null, and flags as false.
 */
package unnamed;

import android.content.res.Resources;

import com.pelrero.cis.tps.R;

import java.util.Date;

public class ServiceSubscription {
   public Date createdDate;

   public String statusCode;
   
   public String serviceName;
   
   public Date startDate;
   
   public Date endDate;
    
   public Boolean enabled;
   
   public Date lastUpdate;
   
   public String reference;
   
   public String description;

   public boolean active;
   
   public Boolean selected;
   
   public String note;

   
   /**
    * Initializes a new instance of the {@link ServiceSubscription} class.
    */
   public ServiceSubscription() {
      // The setters give every field a defined start value. selected and enabled begin false
      // rather than null.
      this.setCreatedDate(null);
      this.setStatusCode("");
      this.setServiceName("");
      this.setEndDate(null);
      this.setStartDate(null);
      this.setActive(false);
      this.setLastUpdate(null);
      this.setReference("");
      this.setDescription("");
      this.setEnabled(false);
      this.setSelected(Boolean.FALSE);
      this.setNote(null);
   }
   
   public Date getStartDate() {
      return startDate;
   }
   
   public Date getEndDate() {
      return endDate;
   }
   
   
   /**
    * Return text for this subscription status in selected language,
    * followed by the created date in parentheses.
    * @param res Resources containing translations for selected language.
    * @return Text for subscription status.
    */
   public String statusText(Resources res) {
      // Example: a status code equal to Manual_AVST_status gives the decommissioned string, a
      // space, and the formatted created date in parentheses. An unmatched code leaves the label
      // empty, so the text starts with " (". The status code must be non-null because equals is
      // called on it.
      return
            (this.getStatusCode().equals(Manual_AVREG_status) ? res.getString(R.string.vStStatus_Unsubscribed).toString() :
               this.getStatusCode().equals(Manual_AVST_status) ? res.getString(R.string.vStStatus_Decommissioned).toString() :
               this.getStatusCode().equals(Manual_ITRAFIK_status) ? res.getString(R.string.vStStatus_InService).toString() :
                  ""
            )
            + " (" + DateUtils.formatIsoDate(this.getCreatedDate()) + ")";
   }
   
   public String getDescription() {
      return description;
   }
   
   public Boolean getEnabled() {
      return enabled;
   }
   
   public Boolean getSelected() {
      return selected;
   }
   
   public String getNote() {
      return note;
   }
   
   public void setServiceName(String value)         { this.serviceName = value; }
   public void setStartDate(Date value)             { this.startDate = value; }
   public void setEndDate(Date value)               { this.endDate = value; }
   public void setDescription(String value) { this.description = value; }
   public void setActive(boolean value)                { this.active = value; }
   
   /**
    * Boxes the primitive into a new Boolean, so enabled is never null after this call.
    */
   public void setEnabled(boolean value)            { this.enabled = new Boolean(value); }
   
   public void setNote(String value)               { this.note = value; }

   public void setStatusCode(String value)          { this.statusCode = value; }
   public void setCreatedDate(Date value)           { this.createdDate = value; }
   public void setReference(String value)           { this.reference = value; }
   public void setLastUpdate(Date value)            { this.lastUpdate = value; }
   /**
    * value must be non-null, since it is unboxed before being copied.
    */
   public void setSelected(Boolean value)            { this.selected = new Boolean(value.booleanValue()); }
   
   public String getStatusCode()           { return this.statusCode;}
   public Date getCreatedDate()           { return this.createdDate;
}

	/**
	 * Code used by server to represents 'non-subscribed' status.
	 */
   public static final String Manual_AVREG_status = "AVREG";
	/**
	 * Code used by server to represents status 'decommisioned'.
	 */
   public static final String Manual_AVST_status = "AVST";
	/**
	 * Code used by server to represents 'subscribed' status.
	 */
   public static final String Manual_ITRAFIK_status = "ITRAFIK";
}
