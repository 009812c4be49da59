/*
 * run only passes owner and result to releaseTransformedResult.
 */
package unnamed;

/**
 * Plain stand-in for Play services' task that transforms a result. No transform is rebuilt here:
 * it releases the result.
 */
public final class TransformTask implements Runnable {

    public final TransformedResultImpl owner;
    public final Result result;

    public TransformTask(TransformedResultImpl owner, Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        TransformedResultImpl.releaseTransformedResult(owner, result);
    }
}
