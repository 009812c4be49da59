/*
 * Maps one search-history row to and from its object. The constructor sets the table id, the row
 * id, the registration number and the new mark, and toContentValues writes the five fields in
 * columnNames order for the database. Several methods share a field: setTitle fills vehicleName,
 * setSource fills plateNumber, setTimestamp fills lastSearched, and getVehicleType reads
 * plateNumber.
 */
package unnamed;

import android.content.ContentValues;

/**
 * One row of the search history: the registration number searched, the vehicle's make (model
 * column), its kind (color column), the "new" mark and when it was searched.
 */
public class SearchHistoryItem extends DatabaseObject {

	public String regNumber;
	public String vehicleName;
	public String plateNumber;
	public boolean isNew;
	public long lastSearched;

	public SearchHistoryItem(long id, String regNumber, boolean isNew) {
		super(DbSchema.TableId.DBO_SEARCH_HISTORY_ITEM, id);
		this.regNumber = regNumber;
		this.isNew = isNew;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		// The positions must match columnNames: 0 is the registration number, 1 the vehicle name,
		// 2 the plate number, 3 the new mark and 4 the last-searched time.
		cv.put(columnNames[0], this.regNumber);
		cv.put(columnNames[1], this.vehicleName);
		cv.put(columnNames[2], this.plateNumber);
		// The boolean is stored as 1 or 0.
		cv.put(columnNames[3], Integer.valueOf(this.isNew ? 1 : 0));
		cv.put(columnNames[4], Long.valueOf(this.lastSearched));
		return cv;
	}

	public String getRegNumber() {
		return regNumber;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	/**
	 * The vehicle's kind, kept in the same column as the plate number.
	 */
	public String getVehicleType() {
		return plateNumber;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public void setTitle(String title) {
		setVehicleName(title);
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setSource(String source) {
		setPlateNumber(source);
	}

	public void setLastSearched(long lastSearched) {
		this.lastSearched = lastSearched;
	}

	public void setTimestamp(long timestamp) {
		setLastSearched(timestamp);
	}
}
