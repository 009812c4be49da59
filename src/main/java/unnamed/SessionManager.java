package unnamed;

/**
 * Holds the vehicle of the session (the one last looked up) and its congestion-tax records.
 */
public class SessionManager {

    private static SessionManager instance;

    private VehicleInfoModel sessionHandler;

    private RecordHolder tokenProvider;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public VehicleInfoModel getSessionHandler() {
        return sessionHandler;
    }

    public void setSessionHandler(VehicleInfoModel sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

    public RecordHolder getTokenProvider() {
        return tokenProvider;
    }

    public void setTokenProvider(RecordHolder tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public void reset() {
        sessionHandler = null;
        tokenProvider = null;
    }
}
