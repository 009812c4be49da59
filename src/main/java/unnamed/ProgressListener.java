package unnamed;

/**
 * An interface implemented by classes that need to provide a status of their action.
 */
public interface ProgressListener 
{
	/**
	 * Signals the start of the action; onFinished signals its end.
	 */
	public abstract void onStarted();
	public abstract void onFinished();
}
