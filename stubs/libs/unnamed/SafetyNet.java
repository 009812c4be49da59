package unnamed;

import android.content.Context;

/**
 * Plain stand-in for Play services' SafetyNet attestation. There is no attestation service here:
 * every attestation fails with an {@link ApiException}.
 */
public final class SafetyNet {

    public static final Object API = new Object();

    public static SafetyNet getClient(Context context) {
        return new SafetyNet();
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        return new Task<>(null, new ApiException("SafetyNet is not available"));
    }
}
