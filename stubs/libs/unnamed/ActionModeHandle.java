package unnamed;

/**
 * Stand-in for AppCompat's ActionMode, named as a type only.
 */
public abstract class ActionModeHandle {

    /** What an action mode reports to. */
    public interface Callback {
    }
}
