package unnamed;

/**
 * Stand-in for AppCompat's delegate callback: told of action modes.
 */
public interface DelegateCallback {

    void onModeStarted(ActionModeHandle mode);

    void onModeFinished(ActionModeHandle mode);

    ActionModeHandle onWindowStartingActionMode(ActionModeHandle.Callback callback);
}
