/*
 * sign feeds the text's UTF-8 bytes to SHA-256 and passes each of the 32 digest bytes, in order,
 * to AesHexCipher.appendHexByte.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Signs the device's requests to the Portal with a digest of the secret and the device id.
 */
public class TokenSigner {

    /**
     * The app holds no secret of its own.
     */
    public static String getSecret() {
        return "";
    }

    /**
     * The SHA-256 digest of the text, in hex.
     */
    public static String sign(String text) throws Exception {
        StringBuffer hex = new StringBuffer();
        // A null text throws before hashing starts, and every error propagates to the caller under
        // the throws clause.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
            AesHexCipher.appendHexByte(hex, b);
        }
        return hex.toString();
    }
}
