/*
 * Holds the fields of one response item as public mutable fields with plain getters and setters.
 * The constructor gives the text fields empty strings, the tag list an empty list, and the dates
 * and min/max values null; the three Boolean flags are never set there, so their getters return
 * null until a setter runs. joinTags turns the tag list into one display string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public class ResponseData {
	
	public String title;
	public Date startDate;
	public Date endDate;
	public String author;
	public String label;
	public String description;
	public ArrayList<String> tags;
	public Integer minValue;
	public Integer maxValue;
	public Boolean hasPrimary;
	public Boolean hasSecondary;
	public Boolean active;
	
	public ResponseData() {
		setTitle("");
		setStartDate(null);
		setEndDate(null);
		setAuthor("");
		setLabel("");
		setDescription("");
		setTags(new ArrayList<String>());
		setMinValue(null);
		setMaxValue(null);	
	}
	
	public String getTitle() {
		return title;
	}
	public Date getStartDate() {
		return startDate;
	}
	public String getAuthor() {
		return author;
	}
	
	/**
	 * Adds the separator before every tag except the first: tags [a, b, c] give "a, b, c", an
	 * empty list gives "", and a null list from setTags(null) throws NullPointerException.
	 */
	public String joinTags(){
		String tagsString="";
		for(int x=0; x<this.getTags().size(); x++){	
			if(x!=0){
				tagsString+=", ";
			}
			tagsString+=this.getTags().get(x);
		}
		return tagsString;
	}
	
	public Boolean getHasPrimary() {
		return hasPrimary;
	}
	public Boolean getHasSecondary() {
		return hasSecondary;
	}
	public Boolean getActive() {
		return active;
	}
	public String getDescription() {
		return description;
	}
	
	public ArrayList<String> getTags() {
		return tags;
	}
	public String getLabel() {
		return label;
	}
	
	/**
	 * Takes a primitive and boxes it, so these flag setters can never put null back once a value
	 * is set.
	 */
	public void setHasPrimary(boolean hasPrimary) {
		this.hasPrimary = new Boolean(hasPrimary);
	}
	
	public void setHasSecondary(boolean hasSecondary) {
		this.hasSecondary = new Boolean(hasSecondary);
	}
	
	public void setTitle(String title) {
		this.title=title;
	}
	public void setStartDate(Date startDate) {
		this.startDate=startDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate=endDate;
	}
	public void setAuthor(String author) {
		this.author=author;
	}
	public void setActive(boolean active) {
		this.active = new Boolean(active);
	}
	public void setDescription(String description) {
		this.description=description;
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
	 * getTags and joinTags.
	 */
	public void setTags(ArrayList<String> tags) {
		this.tags=tags;
	}
	public void setLabel(String label) {
		this.label=label;
	}

	public void setMinValue(Integer minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}
	
	public Integer getMinValue() {
		return minValue;
	}

	public Integer getMaxValue() {
		return maxValue;
	}
}
