/*
 * Keeps the vehicle of one lookup and its congestion-tax records in a single lazily created
 * instance that screens share. The fields are plain and not synchronized, and reset clears both of
 * them together.
 */
package unnamed;

/**
 * Holds the vehicle of the session (the one last looked up) and its congestion-tax records.
 */
public class SessionManager {

    private static SessionManager instance;

    private VehicleInfoModel vehicleInfo;

    private RecordHolder congestionTax;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public VehicleInfoModel getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfoModel vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public RecordHolder getCongestionTax() {
        return congestionTax;
    }

    public void setCongestionTax(RecordHolder congestionTax) {
        this.congestionTax = congestionTax;
    }

    public void reset() {
        vehicleInfo = null;
        congestionTax = null;
    }
}
