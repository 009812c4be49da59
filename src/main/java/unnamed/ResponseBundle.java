/*
 * Receives a service request's outcome, and requestId starts equal to serviceId. onError forwards
 * to onFailure, which does nothing unless a subclass overrides it, so errors are dropped by
 * default.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

/**
 * Gets the outcome of a service request for the screen that made it, under the service's id.
 */
public abstract class ResponseBundle {

    public int serviceId;

    public int requestId;

    public ResponseBundle(int serviceId) {
        this.serviceId = serviceId;
        this.requestId = serviceId;
    }

    public abstract void onSuccess(Object result);

    public void onError(RequestError error) {
        onFailure(error);
    }

    public void onFailure(RequestError error) {
    }
}
