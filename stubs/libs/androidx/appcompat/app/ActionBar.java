package androidx.appcompat.app;

/**
 * Stand-in for AppCompat's ActionBar, named as a type only.
 */
public abstract class ActionBar {
}
