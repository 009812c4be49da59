/*
 * Wraps a platform AudioAttributes from API 21.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

@TargetApi(21)
public class PlatformAudioAttributes implements AudioAttributesImpl {
    public AudioAttributes audioAttributes;
    /**
     * -1 marks that no legacy stream type has been set.
     */
    public int legacyStreamType = -1;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlatformAudioAttributes)) {
            return false;
        }
        PlatformAudioAttributes that = (PlatformAudioAttributes) o;
        // Equality and hash depend only on the wrapped attributes, so objects with different
        // legacyStreamType values compare equal. audioAttributes must be non-null.
        return audioAttributes.equals(that.audioAttributes);
    }

    @Override
    public int hashCode() {
        return audioAttributes.hashCode();
    }

    @Override
    public String toString() {
        return "AudioAttributesCompat: audioattributes=" + audioAttributes;
    }
}
