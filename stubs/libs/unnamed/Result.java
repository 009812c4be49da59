package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' Result: the outcome of a call, with its status.
 */
public interface Result {

    Status getStatus();
}
