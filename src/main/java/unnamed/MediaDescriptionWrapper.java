/*
 * Static helpers that build, read and parcel android.media.MediaDescription objects through Object
 * handles. Each method casts its argument, so a handle of the wrong type throws
 * ClassCastException. Building goes create, then any setters, then build. writeToParcel and
 * fromParcel are a matching pair, and the getters read fields from a built description.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

public class MediaDescriptionWrapper {

    /**
     * Setters change builderObj in place and return nothing. builderObj must come from create(),
     * and build produces the description.
     */
    public static class MediaDescriptionBuilderCompat {

        /**
         * Returns a new, independent builder on each call.
         */
        public static Object create() {
            return new MediaDescription.Builder();
        }

        /**
         * The setters forward their argument to the builder unchanged.
         */
        public static void setMediaId(Object builderObj, String mediaId) {
            ((MediaDescription.Builder) builderObj).setMediaId(mediaId);
        }

        public static void setTitle(Object builderObj, CharSequence title) {
            ((MediaDescription.Builder) builderObj).setTitle(title);
        }

        public static void setSubtitle(Object builderObj, CharSequence subtitle) {
            ((MediaDescription.Builder) builderObj).setSubtitle(subtitle);
        }

        public static void setDescription(Object builderObj, CharSequence description) {
            ((MediaDescription.Builder) builderObj).setDescription(description);
        }

        public static void setIconBitmap(Object builderObj, Bitmap icon) {
            ((MediaDescription.Builder) builderObj).setIconBitmap(icon);
        }

        public static void setIconUri(Object builderObj, Uri iconUri) {
            ((MediaDescription.Builder) builderObj).setIconUri(iconUri);
        }

        public static void setExtras(Object builderObj, Bundle extras) {
            ((MediaDescription.Builder) builderObj).setExtras(extras);
        }

        /**
         * build can be called at any point after create; fields never set stay null in the
         * description.
         */
        public static Object build(Object builderObj) {
            return ((MediaDescription.Builder) builderObj).build();
        }
    }

    /**
     * Reads one description at the parcel's current position, in the layout written by
     * writeToParcel.
     */
    public static Object fromParcel(Parcel in) {
        return MediaDescription.CREATOR.createFromParcel(in);
    }

    /**
     * Writes in the layout that fromParcel reads back, with flags passed straight through.
     */
    public static void writeToParcel(Object descriptionObj, Parcel dest, int flags) {
        ((MediaDescription) descriptionObj).writeToParcel(dest, flags);
    }

    /**
     * The getters return what the builder was given, or null for fields never set.
     */
    public static String getMediaId(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getMediaId();
    }

    public static CharSequence getTitle(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getTitle();
    }

    public static CharSequence getSubtitle(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getSubtitle();
    }

    public static CharSequence getDescription(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getDescription();
    }

    public static Bitmap getIconBitmap(Object descriptionObj) {
        // Returns only a bitmap passed to setIconBitmap; an icon URI is not loaded into a bitmap
        // here.
        return ((MediaDescription) descriptionObj).getIconBitmap();
    }

    public static Uri getIconUri(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getIconUri();
    }

    public static Bundle getExtras(Object descriptionObj) {
        // Returns the bundle given to setExtras, or null if none was set.
        return ((MediaDescription) descriptionObj).getExtras();
    }
}
