/*
 * Turns the result Intent of a failed request into an Intent for the error screen. The
 * RequestError is read from the "com.pelrero.cis.tps.error" extra. A missing Intent, missing
 * extras or a missing error falls back to an ERR_UNKNOWN error with the no-response message.
 * showError starts the chosen screen with request code 4000.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;
import com.pelrero.cis.tps.ui.ErrorController;
import com.pelrero.cis.tps.ui.ErrorPhoneController;

/**
 * Shows the error that a failed request left in the progress screen's result.
 */
public class ErrorIntents {

    /**
     * The error screen for the result's error: ErrorController for a 503 or an unreachable
     * server, ErrorPhoneController for the rest.
     */
    public static Intent buildErrorIntent(Intent data) {
        Bundle extras = data != null ? data.getExtras() : null;
        RequestError error = extras != null ? (RequestError) extras.getParcelable("com.pelrero.cis.tps.error") : null;
        if (error == null) {
            error = new RequestError(RequestError.ErrorType.ERR_UNKNOWN, -1,
                    TPSApplication.getAppContext().getString(R.string.errServerNoResponse));
        }
        Intent intent = new Intent(TPSApplication.getAppContext(), ErrorPhoneController.class);
        // The match is on message text, so an error whose message equals errServerNoResponse,
        // including the fallback above, opens ErrorController. The message must not be null.
        if (error.getErrorCode() == 503 || error.getErrorMessage().equals(
                TPSApplication.getAppContext().getString(R.string.errServerNoResponse))) {
            intent = new Intent(TPSApplication.getAppContext(), ErrorController.class);
        }
        // The chosen screen receives the error under the same key, whether it is the fallback or
        // not.
        intent.putExtra("com.pelrero.cis.tps.error", error);
        return intent;
    }

    public static void showError(Intent data, Activity activity) {
        activity.startActivityForResult(buildErrorIntent(data), 4000);
    }
}
