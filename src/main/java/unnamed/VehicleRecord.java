/*
 * Holds one vehicle row with plate, owner, status, note, active flag and two color-specific names,
 * and converts it to ContentValues for storage. Each setter also marks the record dirty. It is
 * built from an id and plate or from a VehicleStatus, and offers display helpers for status codes,
 * plates and the name.
 */
package unnamed;

import android.content.ContentValues;

import com.pelrero.cis.tps.model.ScanData;
import com.pelrero.cis.tps.model.VehicleStatus;

public class VehicleRecord extends DatabaseObject {

    public String plate;
    public String status;
    public String owner;
    public String note;
    public boolean active;
    public String blueName;
    public String yellowName;

    public VehicleRecord(long id, String plate, boolean active) {
        super(DbSchema.TableId.DBO_VEHICLE, id);
        this.plate = plate;
        this.owner = "";
        this.active = active;
        this.note = "";
        this.blueName = null;
        this.yellowName = null;
    }

    /**
     * Three codes map to fixed labels and any other code to an empty string; a null status throws
     * NullPointerException.
     */
    public static String statusLabel(String status) {
        return status.equals("AVST") ? "Avst\u00e4llt" : (status.equals("AVREG") ? "Avregistrerad" : (status.equals("ITRAFIK") ? "I trafik" : ""));
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // Columns follow columnNames indices 0 to 6, and active is stored as 1 or 0.
        cv.put(columnNames[0], this.plate);
        cv.put(columnNames[1], this.owner);
        cv.put(columnNames[2], this.status);
        cv.put(columnNames[3], Integer.valueOf(this.active ? 1 : 0));
        cv.put(columnNames[4], this.note);
        cv.put(columnNames[5], this.blueName);
        cv.put(columnNames[6], this.yellowName);
        return cv;
    }

    public String getStatus() {
        return this.status;
    }

    public String getName() {
        // The blue name wins when set; otherwise the yellow name is returned, which may be null.
        return this.blueName == null ? this.yellowName : this.blueName;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getNote() {
        return this.note;
    }

    public String getPlate() {
        return this.plate;
    }

    public String getFormattedPlate() {
        String registrationNumber = this.plate;
        // A six-character plate such as "abc123" becomes "ABC 123"; other lengths come back
        // unchanged and not upper-cased.
        return (registrationNumber.length() == 6) ? new StringBuffer(registrationNumber).insert(3, " ").toString().toUpperCase() : registrationNumber;
    }

    public Boolean isActive() {
        return this.active;
    }

    public void setInactive() {
        this.active = false;
        setDirty(true);
    }

    public void setStatus(String status) {
        this.status = status;
        setDirty(true);
    }

    public void setLabel(String label, ScanData.PartColor color) {
        switch (color) {
            case PART_BLUE:
                this.blueName = label;
                break;
            case PART_YELLOW:
                this.yellowName = label;
                break;
            // Other colors change no name, yet the record is still marked dirty below.
            default:
                break;
        }
        setDirty(true);
    }

    public void setOwner(String owner) {
        this.owner = owner;
        this.setDirty(true);
    }

    public void setNote(String note) {
        this.note = note;
        setDirty(true);
    }

    public VehicleRecord(VehicleStatus vehicleStatus) {
        // A record built from a status passes id -1L; owner comes from getBrand and status from
        // getColor.
        this(-1L, vehicleStatus.getVehicleId(), true);
        this.owner = vehicleStatus.getBrand();
        this.status = vehicleStatus.getColor();
    }
}
