package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Static helpers that expose MediaDescription and its builder only as Object. Each cast throws
 * ClassCastException if given any other type. MediaDescription needs API 21 or later, so these may
 * only run on such devices.
 */
public class MediaDescriptionWrapper {

    /**
     * Setters change o2 in place and return nothing. o2 must come from create(), and build2
     * produces the description.
     */
    public static class MediaDescriptionBuilderCompat {

        public static Object create() {
            return new MediaDescription.Builder();
        }

        public static void setMediaId2(Object o2, String mediaId) {
            ((MediaDescription.Builder) o2).setMediaId(mediaId);
        }

        public static void setTitle2(Object o2, CharSequence title) {
            ((MediaDescription.Builder) o2).setTitle(title);
        }

        public static void setSubtitle2(Object o2, CharSequence subtitle) {
            ((MediaDescription.Builder) o2).setSubtitle(subtitle);
        }

        public static void setDescription2(Object o2, CharSequence description) {
            ((MediaDescription.Builder) o2).setDescription(description);
        }

        public static void setIconBitmap2(Object o2, Bitmap icon) {
            ((MediaDescription.Builder) o2).setIconBitmap(icon);
        }

        public static void setIconUri2(Object o2, Uri iconUri) {
            ((MediaDescription.Builder) o2).setIconUri(iconUri);
        }

        public static void setExtras2(Object o2, Bundle extras) {
            ((MediaDescription.Builder) o2).setExtras(extras);
        }

        public static Object build2(Object o2) {
            return ((MediaDescription.Builder) o2).build();
        }
    }

    /**
     * Reads one description at the parcel's current position, in the layout written by
     * writeToParcel2.
     */
    public static Object fromParcel(Parcel in) {
        return MediaDescription.CREATOR.createFromParcel(in);
    }

    public static void writeToParcel2(Object o2, Parcel dest, int flags) {
        ((MediaDescription) o2).writeToParcel(dest, flags);
    }

    public static String getMediaId2(Object o2) {
        return ((MediaDescription) o2).getMediaId();
    }

    public static CharSequence getTitle2(Object o2) {
        return ((MediaDescription) o2).getTitle();
    }

    public static CharSequence getSubtitle2(Object o2) {
        return ((MediaDescription) o2).getSubtitle();
    }

    public static CharSequence getDescription2(Object o2) {
        return ((MediaDescription) o2).getDescription();
    }

    public static Bitmap getIconBitmap2(Object o2) {
        return ((MediaDescription) o2).getIconBitmap();
    }

    public static Uri getIconUri2(Object o2) {
        return ((MediaDescription) o2).getIconUri();
    }

    public static Bundle getExtras2(Object o2) {
        return ((MediaDescription) o2).getExtras();
    }
}
