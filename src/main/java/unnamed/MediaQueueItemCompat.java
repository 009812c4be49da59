/*
 * Unwraps queue items passed around as Object. Anything other than a MediaSession.QueueItem throws
 * ClassCastException at the cast.
 */
package unnamed;

import android.media.session.MediaSession;

public class MediaQueueItemCompat {
    public static long getItemQueueId(Object queueItem) {
        return ((MediaSession.QueueItem) queueItem).getQueueId();
    }

    public static Object getItemDescription(Object queueItem) {
        return ((MediaSession.QueueItem) queueItem).getDescription();
    }
}
