/*
 * Builds service requests with increasing ids and tracks each request from registration to result.
 * registerRequest stores the request and a pending state under its service id. notifyResult stores
 * the result and posts the change to the main thread. A screen joins with addObserver while the
 * state is pending and afterwards reads getResult or isComplete. All map access is synchronized on
 * the single instance, and nothing here removes a state, so results stay readable after
 * removeRequest.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * Creates the service requests of the app and keeps, for each request id, the request and the
 * result it reported, until the progress screen that waits for it reads it.
 */
public class ServiceManager {

	/**
	 * The services of the Portal that the app uses.
	 */
	public enum ServiceType {
		SERVICE_GET_NEWS,
		SERVICE_GET_STAT_INFO,
		SERVICE_SEARCH,
		SERVICE_VEHICLE_INFO,
		SERVICE_VEHICLE_TAX,
		SERVICE_TECHNICAL_DATA,
		SERVICE_VEHICLE_REGISTRATION,
		SERVICE_VEHICLE_UNREGISTRATION,
		SERVICE_VEHICLE_REGISTRATION_CHECK,
		SERVICE_VEHICLE_UNREGISTRATION_CHECK,
		SERVICE_CHOWNER_CHECK_STATUS,
		SERVICE_CHOWNER_CHECK_SELLER,
		SERVICE_CHOWNER_CHECK_BUYER,
		SERVICE_CHOWNER_CHECK_DISABLED,
		SERVICE_CHOWNER_CONFIRM
	}

	private static ServiceManager instance;

	private int nextId = 0;

	private final Map<Integer, BusService> requests = new HashMap<Integer, BusService>();

	private final Map<Integer, ScanStateObservable> states = new HashMap<Integer, ScanStateObservable>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	/**
	 * Creates the request of the given service under a new id.
	 */
	public synchronized BusService createRequest(ServiceType type) {
		// The counter advances before the switch, so an id is used up even when no request comes
		// back; ids start at 0 and are not reused.
		int id = nextId++;
		switch (type) {
			case SERVICE_GET_NEWS: return new PortalTextRequest(id, "/portalservice/news", new MessageResponseParser());
			case SERVICE_GET_STAT_INFO: return new PortalTextRequest(id, "/portalservice/statinfo", new StringConverter());
			case SERVICE_VEHICLE_REGISTRATION: return new RegisterVehicleRequest(id, true);
			case SERVICE_VEHICLE_UNREGISTRATION: return new RegisterVehicleRequest(id, false);
			case SERVICE_VEHICLE_REGISTRATION_CHECK: return new VehicleRegistrationCheckRequest(id, true);
			case SERVICE_VEHICLE_UNREGISTRATION_CHECK: return new VehicleRegistrationCheckRequest(id, false);
			case SERVICE_CHOWNER_CHECK_STATUS: return new VehicleStatusRequest(id);
			case SERVICE_CHOWNER_CHECK_SELLER: return new PartyCheckRequest(id, true);
			case SERVICE_CHOWNER_CHECK_BUYER: return new PartyCheckRequest(id, false);
			case SERVICE_VEHICLE_TAX: return new CongestionTaxRequest(id);
			case SERVICE_SEARCH: return new VehicleSearchRequest(id);
			case SERVICE_VEHICLE_INFO: return new VehicleInfoRequest(id);
			case SERVICE_TECHNICAL_DATA: return new TechnicalDataRequest(id);
			case SERVICE_CHOWNER_CHECK_DISABLED: return new ChangeOwnerCheckRequest(id);
			case SERVICE_CHOWNER_CONFIRM: return new ChangeOwnerRequest(id);
			default: throw new IllegalArgumentException("Unknown service: " + type);
		}
	}

	public synchronized boolean registerRequest(BusService request) {
		// Entries are keyed by the request's own service id. Registering the same id again
		// replaces its state with a new pending one, and the observers of the old state no longer
		// hear about results.
		int id = request.getServiceId();
		requests.put(id, request);
		ScanStateObservable state = new ScanStateObservable();
		state.markPending();
		states.put(id, state);
		return true;
	}

	/**
	 * Drops the request; its result stays readable.
	 */
	public synchronized boolean removeRequest(BusService request) {
		return requests.remove(request.getServiceId()) != null;
	}

	/**
	 * startRequest and cancelRequest only return true and leave the maps untouched.
	 */
	public boolean startRequest(BusService request) {
		return true;
	}

	public boolean cancelRequest(BusService request) {
		return true;
	}

	public synchronized BusService getRequest(int id) {
		return requests.get(id);
	}

	/**
	 * Stores the result of the request and tells its observers the success flag, on the main
	 * thread after the caller has finished filling the result.
	 */
	public synchronized void notifyResult(int id, Bundle result, boolean success) {
		final ScanStateObservable state = states.get(id);
		// A result for an id that was never registered is dropped.
		if (state == null) {
			return;
		}
		// The result is stored inside the lock, and observers are told later through a post to the
		// main looper. Anyone who receives the notice therefore already sees the stored result.
		state.setResult(result, success);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				state.notifyChange();
			}
		});
	}

	/**
	 * Adds the observer when the request is still pending and returns true; returns false when
	 * its result is already in, or the id is unknown.
	 */
	public synchronized boolean addObserver(int id, Observer observer) {
		ScanStateObservable state = states.get(id);
		// False tells the caller that the result is already in, or that the id is unknown, so it
		// should read getResult now instead of waiting. Checking and adding under one lock closes
		// the gap between a result arriving and an observer being added.
		if (state == null || !state.isPending()) {
			return false;
		}
		state.addObserver(observer);
		return true;
	}

	public synchronized void removeObserver(int id, Observer observer) {
		ScanStateObservable state = states.get(id);
		if (state != null) {
			state.deleteObserver(observer);
		}
	}

	public synchronized Boolean isComplete(int id) {
		ScanStateObservable state = states.get(id);
		// True only for a finished and successful request; an unknown id gives false, never null.
		return state != null && !state.isPending() && state.isSuccess();
	}

	public synchronized Bundle getResult(int id) {
		ScanStateObservable state = states.get(id);
		// Null for an unknown id; otherwise whatever the state holds as extras.
		return state != null ? state.getExtras() : null;
	}
}
