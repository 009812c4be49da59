/*
 * Encrypts strings with AES in CBC mode under a key built from the device id and returns the
 * ciphertext as uppercase hex. createCipher fits the transformed device id to exactly 16 key
 * bytes. encrypt streams the UTF-8 bytes through that cipher and passes the result to toHex, which
 * calls appendHexByte once per byte. randomKey is separate and builds a 10-character random
 * string.
 */
package unnamed;

import com.pelrero.cis.tps.TPSApplication;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {
    /**
     * Writes the high nibble and then the low nibble. The & 0xf masks off sign extension, so
     * (byte)0xA3 gives "A3" and -1 gives "FF".
     */
    public static void appendHexByte(StringBuffer dest, byte data) {

        dest.append("0123456789ABCDEF".charAt((data >> 4) & 0xf));
        dest.append("0123456789ABCDEF".charAt(data & 0xf));

    }

    /**
     * Returns null if any step fails. Each call rebuilds the same key and IV, so a cipher built in
     * DECRYPT_MODE undoes what encrypt produced.
     */
    public static Cipher createCipher(int encryptDecryptMode) {
        Cipher cipher = null;

        try {
            StringBuilder deviceid = new StringBuilder(TPSApplication.getDeviceId());

            byte[] plaintext = DeviceIdTransformer.swapDigitPositions(deviceid).getBytes("UTF8");
            // The length is counted in bits, so the test checks whether there are at least 16
            // bytes.
            int plaintextLength = plaintext.length * 8;

            byte[] truncatedText;
            // A 20-byte id keeps its first 16 bytes. A 10-byte id gets 6 zero bytes appended, so
            // the key is always 16 bytes.
            if (plaintextLength >= 128) {
                // short
                truncatedText = ByteArrayUtils.copyOfRange(plaintext, 0, 128/8);
            }
            else {
                // pad
                byte[] pad = new byte[128/8 - plaintext.length];
                Arrays.fill(pad, (byte) 0);
                truncatedText = ByteArrayUtils.concat(plaintext, pad);
            }

            // aes128 uses a 128-bit key, or 16 chars
            SecretKeySpec key = new SecretKeySpec(truncatedText, "AES");

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // The IV is identical on every call, so the same device and plaintext always produce
            // the same ciphertext.
            byte[] initvector = new byte[16];
            Arrays.fill(initvector, (byte) 0);

            cipher.init(encryptDecryptMode, key, new IvParameterSpec(initvector));
        }
        catch(Exception e) {
            // no cipher for you!
            cipher = null;
        }

        return cipher;
    }

    public static String encrypt(String plaintext) {

        String encryptedText = null;

        try {

            byte[] plaintextBytes = plaintext.getBytes("UTF-8");
            ByteArrayInputStream plaintextBais = new ByteArrayInputStream(plaintextBytes);
            CipherInputStream cin = new CipherInputStream(plaintextBais, createCipher(Cipher.ENCRYPT_MODE));

            // read the encrypted stream into the buffer
            byte[] buf = new byte[1024];
            int cursorPos = 0;
            while (true) {
                // a full buffer is doubled, so each read asks for at least one byte
                if (cursorPos == buf.length) {
                    buf = Arrays.copyOf(buf, buf.length * 2);
                }
                // A read of 0 is only skipped. The loop ends only on -1.
                int nRead = cin.read(buf, cursorPos, buf.length - cursorPos);
                if (nRead > 0) {
                    cursorPos += nRead;
                }
                if (nRead == -1) {
                    break; // end of stream
                }
            }
            // Copies only the bytes actually read. Because of PKCS5 padding, this is a whole
            // number of 16-byte blocks: 5 input bytes give 16 bytes, which become 32 hex
            // characters.
            byte[] encryptedBytes = new byte[cursorPos];
            for (int i = 0; i < cursorPos; i++) {
                encryptedBytes[i] = buf[i];
            }
            encryptedText = toHex(encryptedBytes);
        }
        catch (Exception e) {
            // Any failure falls through, so the method returns null.
            e.printStackTrace();
        }


        return encryptedText;
    }

    public static String randomKey() {

        SecureRandom rng = new SecureRandom();
        StringBuilder result = new StringBuilder(10);
        for (int i=0;i<10;i++) {

            // characters from code 21 up to 'z'
            char randomheureka = (char) (21 + (int)(rng.nextFloat()*102));
            result.append(randomheureka);
        }
        return result.toString();
    }

    public static String toHex(byte[] data) {

        // A null input gives an empty string rather than an exception.
        if (data == null) {
            return "";
        }

        StringBuffer dest = new StringBuffer(data.length * 2);


        for (int i = 0; i < data.length; i++) {
            appendHexByte(dest, data[i]);
        }

        return dest.toString();
    }

}
