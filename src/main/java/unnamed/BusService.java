package unnamed;

import android.os.Bundle;

/**
 * Base class for services that register themselves with the {@link ServiceManager}.
 */
public abstract class BusService {

	// Logger instance
	public static final Logger LOGGER = Logger.forClass( BusService.class );
	
	// Identifier of the service
	public int serviceId = -1;
	
	public BusService(int serviceId) {
		// Negative identifiers are rejected, but zero is allowed.
		if (serviceId < 0) {
			throw new IllegalArgumentException("Service identifier must " +
					"be a non-negative number!");
		}
		this.serviceId = serviceId;
		// Registration happens inside the constructor, before any subclass constructor body runs,
		// so subclass fields are not yet set when ServiceManager receives this object.
		init();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// This always throws, so a service object cannot be cloned.
		throw new CloneNotSupportedException("Can't clone service object!");
	}
	
	/**
	 * Returns the identifier of the service
	 */
	public int getServiceId() {
		return serviceId;
	}
	
	/**
	 * Initialize the service
	 */
	public final void init() {
		attach();
	}

	/**
	 * Detach service from the manager
	 */
	public final void stopService() {
		// Detaches through removeRequest, unlike onPause, which uses cancelRequest.
		detach();
	}

	/**
	 * Attach service to the manager
	 */
	public final boolean attach() {
		return ServiceManager.getInstance().registerRequest(this);
	}
	
	/**
	 * Detach service from the manager
	 */
	public final boolean detach() {
		return ServiceManager.getInstance().removeRequest(this);
	}
	
	/**
	 * Handles response data; by default unregisters the service.
	 */
	public void onResponse(Bundle data, ResponseBundle handle) {
        // By default any response cancels the request through unregister.
        onPause();
	}
	
	public void start() {
		startService();
	}
	
	public void stop() {
		stopService();
	}
	
	public void startService() {
		register();
	}
	
	public void onPause() {
		unregister();
	}

	/**
	 * Registers the service
	 * 
	 * @return true if succeeded, false otherwise
	 */
	public final boolean register() {
		return ServiceManager.getInstance().startRequest(this);
	}

	/**
	 * Unregisters the service
	 * 
	 * @return true if succeeded, false otherwise
	 */
	public final boolean unregister() {
		return ServiceManager.getInstance().cancelRequest(this);
	}

	/**
	 * Runs the request with its input; the outcome goes to the response bundle.
	 */
	public void execute(Bundle data, ResponseBundle handle) {
		handleRequest(data, handle);
	}

	public void handleRequest(Bundle data, ResponseBundle handle) {
	}

	/**
	 * Releases the request; its result stays with the manager.
	 */
	public void release() {
		detach();
	}
}
