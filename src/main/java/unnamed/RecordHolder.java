/*
 * Holds a Vector of ResultData entries, which starts empty, along with a new RecordSettings.
 */
package unnamed;

import java.util.Vector;

public class RecordHolder {
    public Vector<ResultData> entries;
    public RecordSettings settings;

    public RecordHolder() {
        this.entries = new Vector<>(0);
        this.settings = new RecordSettings();
    }
}
