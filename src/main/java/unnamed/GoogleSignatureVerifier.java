/*
 * Matches a package's single signing certificate against the KnownSignatures table and keeps one
 * process-wide verifier built from the application context. getInstance creates that verifier
 * lazily under a class lock, running GmsInitializer before the first construction; the static
 * matching helpers need no instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

import javax.annotation.CheckReturnValue;

/**
 * Checks package signatures against the known signatures.
 */
@CheckReturnValue
public class GoogleSignatureVerifier {
    public final Context context;
    public static GoogleSignatureVerifier instance;

    public GoogleSignatureVerifier(Context context) {
        // Keeps the application context, so the shared instance does not hold the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        Preconditions.checkNotNull(context);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                GmsInitializer.initialize(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }

        return instance;
    }

    public static KnownSignature findKnownSignature(PackageInfo packageInfo, KnownSignature... signatures) {
        Signature[] packageSignatures = packageInfo.signatures;
        if (packageSignatures == null) {
            return null;
        }

        // Zero or several signatures both give null, so packages with more than one signer never
        // match.
        if (packageSignatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }

        // Wraps the raw certificate bytes so each KnownSignature can compare itself against them
        // by equals.
        ByteArraySignature packageSignature = new ByteArraySignature(packageInfo.signatures[0].toByteArray());

        for (int i = 0; i < signatures.length; ++i) {
            if (signatures[i].equals(packageSignature)) {
                return signatures[i];
            }
        }

        return null;
    }

    public static boolean hasKnownSignature(PackageInfo pkgInfo, boolean honorVariants) {
        if (pkgInfo != null && pkgInfo.signatures != null) {
            // With honorVariants true any entry of KNOWN_SIGNATURES counts; with false only the
            // first entry does.
            KnownSignature matchedSignature = honorVariants ? findKnownSignature(pkgInfo, KnownSignatures.KNOWN_SIGNATURES) : findKnownSignature(pkgInfo, KnownSignatures.KNOWN_SIGNATURES[0]);
            return matchedSignature != null;
        }

        return false;
    }
}
