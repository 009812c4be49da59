/*
 * Receives a result and either hands it to a background transform or records its failure. A
 * successful result with a transform set is wrapped in a TransformTask and submitted to a shared
 * executor; an unsuccessful one has its status stored and the result released. Static accessors
 * expose the transform, holder and client reference to code that holds only the instance. State
 * changes are made while holding the lock field.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import javax.annotation.concurrent.GuardedBy;

/**
 * Implementation of {@link TransformedResult}
 */
public final class TransformedResultImpl<R extends Result>
        extends TransformedResult<R> implements ResultCallback<R> {

    public ResultTransform<? super R, ? extends Result> transform;
    public volatile ResultCallbacks<? super R> resultCallback;
    public WeakReference<GoogleApiClient> apiClientRef;
    public Status status;
    public ResultHolder holder;
    public Object lock;

    @Override
    public final void onResult(R result) {
        synchronized (lock) {
            // The result is not released on this path, because TransformTask receives it.
            if (result.getStatus().isSuccess()) {
                if (transform != null) {
                    ExecutorProvider.getExecutor().submit(new TransformTask(this, result));
                } else if (hasActiveCallbacks()) {
                    throw null;
                }
            } else {
                setStatus(result.getStatus());
                releaseResult(result);
            }
        }
    }

    @GuardedBy("mSyncToken")
    public final boolean hasActiveCallbacks() {
        // The client is held weakly, so once it is collected the callbacks count as inactive even
        // when one is set.
        GoogleApiClient googleApiClient = apiClientRef.get();
        return (resultCallback != null) && (googleApiClient != null);
    }

    /**
     * The status is stored before applyStatus runs.
     */
    public final void setStatus(Status status) {
        synchronized (lock) {
            this.status = status;
            applyStatus(status);
        }
    }

    public final void applyStatus(Status status) {
        synchronized (lock) {
            if (transform != null) {
                throw null;
            }

            if (hasActiveCallbacks()) {
                throw null;
            }
        }
    }

    public static void releaseTransformedResult(TransformedResultImpl transformedResultImpl, Result result) {
        releaseResult(result);
    }

    public static ResultTransform getTransform(TransformedResultImpl transformedResultImpl) {
        return transformedResultImpl.transform;
    }

    public static ResultHolder getHolder(TransformedResultImpl transformedResultImpl) {
        return transformedResultImpl.holder;
    }

    public static WeakReference getApiClientRef(TransformedResultImpl transformedResultImpl) {
        return transformedResultImpl.apiClientRef;
    }

    public final void release() {
    }

    /**
     * Only Releasable results are released. A RuntimeException from release is logged rather than
     * rethrown, so callers holding the lock carry on.
     */
    public static void releaseResult(Result result) {
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                Log.w("TransformedResultImpl", "Unable to release " + result, e);
            }
        }
    }
}
