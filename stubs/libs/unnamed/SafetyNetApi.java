package unnamed;

/**
 * Stand-in for Play services' SafetyNetApi, for its attestation response.
 */
public interface SafetyNetApi {

    /** The signed attestation result. */
    interface AttestationResponse {

        String getJwsResult();
    }
}
