/*
 * Call the constructor first, which starts the portal and sets the system property, then start(),
 * then the actions. Every action ends in settle(), which idles the main looper and calls
 * updateStack() until busy is zero and nothing has changed for three rounds in a row.
 * updateStack() turns finished activities and newly started intents into close() and push() calls,
 * and those two drive each activity's lifecycle and deliver results to its caller. screen() turns
 * the top activity, the showing dialog, the menu, the toast, the clipboard and the intents that
 * left the app into text. It empties outside as it goes.
 */
package com.pelrero.cis.tps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TabWidget;
import android.widget.TextView;

import portal.PortalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Drives the app in Robolectric as a user does on a phone: starts it as Android does (the
 * application, then the launcher activity of the manifest), keeps the stack of its screens, taps,
 * types and goes back, lets the app's work finish after each step, and tells what the screen shows.
 * Used by the start runner and the tests; it holds no app logic.
 */
public class Phone {

    /** A screen on the stack: the activity, who started it and with which request code. */
    public static class Screen {
        public ActivityController<? extends Activity> controller;
        public Activity activity;
        /**
         * This screen receives onActivityResult when it closes. It is null for the launcher, or
         * when the caller was no longer on the stack at start.
         */
        public Screen caller;
        /**
         * The launcher gets -1, and close() delivers a result only for codes of 0 or more.
         */
        public int requestCode;
        /**
         * Set only when push() stopped this screen under a non-floating activity, so close()
         * restarts only screens that really were stopped.
         */
        public boolean stopped;
    }

    /**
     * Oldest screen first. The last element is the top that top(), find() and every action work
     * on.
     */
    public final List<Screen> stack = new ArrayList<>();

    /** Texts of the intents that left the app (dialling, SMS, ...). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Counts AsyncTask bodies that are queued or running on pool. It rises before execute(), so a
     * task that has just been handed over is never missed by settle().
     */
    private final AtomicInteger busy = new AtomicInteger();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    /**
     * Compared by reference in screen(), so the same toast object is printed only once.
     */
    private CharSequence lastToast;

    /** The Portal stand-in that the app talks to. */
    public final PortalServer portal;

    /** Starts the Portal stand-in on a free port and points the app at it. */
    public Phone() {
        try {
            portal = PortalServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Must be set before start() creates any activity that talks to the portal.
        System.setProperty(TPSApplication.PORTAL_PROPERTY, portal.getBaseUrl());
    }

    /** Starts the app at its launcher activity and lets it settle. */
    public Phone start() {
        // Runs each AsyncTask body on pool, wrapped so that busy counts it until it ends, even if
        // it throws. Work the task posts back to the main looper runs when settle() idles that
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            busy.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    busy.decrementAndGet();
                }
            });
        });
        // The phone has a SIM card, so that the app may offer calls.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        // The intent comes from the manifest's launcher entry. Pushing it with caller null and
        // code -1 means no result is delivered when it closes.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        push(launcher, null, -1);
        settle();
        return this;
    }

    public Activity top() {
        // Null once the last screen closes. Every caller except screen() dereferences it, so
        // actions on a closed app throw.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** The id of this name in the app, or else in the platform; 0 when neither has it. */
    private int id(String idName) {
        Activity activity = top();
        // The app's own id is tried first, so an app id with the same name as a platform id wins.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            // A view of the platform's, such as the list of a context menu.
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        return id;
    }

    public View find(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Activity activity = top();
        int id = id(idName);
        // A showing dialog covers the activity, so its views are searched first. An id the dialog
        // lacks falls back to the activity.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            // A missing view means the test itself is wrong, hence IllegalArgumentException.
            // Refused is kept for things the screen does not allow.
            throw new IllegalArgumentException("No view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** What a user can't do on the screen; the start prints its message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** The view, when a finger can reach it: shown (with all its parents) and enabled. */
    private View reachable(View view, String name) {
        String where = " on " + top().getClass().getSimpleName();
        // isShown() fails when the view or any of its parents is not visible, so a view in a
        // hidden layout is refused too.
        if (!view.isShown()) {
            throw new Refused(name + " is not shown" + where);
        }
        if (!view.isEnabled()) {
            throw new Refused(name + " is disabled" + where);
        }
        return view;
    }

    private View reachable(String idName) {
        return reachable(find(idName), idName);
    }

    public Phone tap(String idName) {
        reachable(idName).performClick();
        return settle();
    }

    /** Taps a row of a list. */
    public Phone tap(String listId, int row) {
        AdapterView<?> list = (AdapterView<?>) reachable(listId);
        // getView with a null convertView builds a fresh row, so the row need not be on screen.
        // Only the list itself is checked for reachability.
        View rowView = list.getAdapter().getView(row, null, list);
        list.performItemClick(rowView, row, list.getAdapter().getItemId(row));
        return settle();
    }

    /** Long-presses a row of a list, which opens its context menu. */
    public Phone press(String listId, int row) {
        AbsListView list = (AbsListView) reachable(listId);
        View rowView = list.getAdapter().getView(row, null, list);
        try {
            // performLongPress is not public in AbsListView, so it is called by reflection. This
            // runs the list's long-click path, which opens the registered context menu.
            Method longPress = AbsListView.class.getDeclaredMethod("performLongPress", View.class, int.class, long.class);
            longPress.setAccessible(true);
            longPress.invoke(list, rowView, row, list.getAdapter().getItemId(row));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Long-presses a view of a row as the list shows it, which opens the view's context menu. */
    public Phone press(String listId, int row, String idName) {
        AbsListView list = (AbsListView) reachable(listId);
        // The child index is the row's offset from the first visible row. For example, with the
        // first visible row 4, row 6 is child 2; a row outside that range gives null.
        View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
        if (rowView == null) {
            // The user scrolls the list to the row first.
            list.setSelection(row);
            // The list lays out again only once the looper runs, so the child is looked up after
            // settle().
            settle();
            rowView = list.getChildAt(row - list.getFirstVisiblePosition());
        }
        if (rowView == null) {
            throw new Refused("row " + row + " of " + listId + " is not shown on " + top().getClass().getSimpleName());
        }
        View view = rowView.findViewById(id(idName));
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " in row " + row + " of " + listId);
        }
        reachable(view, idName).performLongClick();
        return settle();
    }

    public Phone type(String idName, String text) {
        ((TextView) reachable(idName)).setText(text);
        return settle();
    }

    /** The screen's options menu as Android builds it: a menu of its own, filled and prepared by the activity. */
    public static Menu optionsMenu(Activity activity) {
        // PopupMenu serves only to get an empty Menu bound to the activity. A false from either
        // callback means Android would show no menu, so null is returned.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        return activity.onCreateOptionsMenu(menu) && activity.onPrepareOptionsMenu(menu) ? menu : null;
    }

    /** Picks an item of the screen's options menu. */
    public Phone menu(String itemId) {
        Activity activity = top();
        int id = id(itemId);
        Menu menu = optionsMenu(activity);
        // An unknown name gives id 0 and no item, which ends in Refused rather than a lookup.
        MenuItem item = menu != null && id != 0 ? menu.findItem(id) : null;
        if (item == null || !item.isVisible() || !item.isEnabled()) {
            throw new Refused("no menu item " + itemId + " on " + activity.getClass().getSimpleName());
        }
        // Called directly on the activity, and its return value is ignored.
        activity.onOptionsItemSelected(item);
        return settle();
    }

    /** Taps the tab whose label shows this text. */
    public Phone tab(String label) {
        TabWidget tabs = top().findViewById(android.R.id.tabs);
        // Without a tab widget the loop does not run, and the exception below is thrown.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            tabs.getChildTabViewAt(i).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                tabs.getChildTabViewAt(i).performClick();
                return settle();
            }
        }
        throw new IllegalArgumentException("No tab " + label + " on " + top().getClass().getSimpleName());
    }

    /** Presses the phone's menu key. */
    public Phone menuKey() {
        // Both the down and the up events are sent, because some handlers act only on one of them.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        return settle();
    }

    public Phone back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Only the latest dialog is considered. Cancelling it runs its cancel listener, as the
            // back key does.
            dialog.cancel();
        } else {
            top().onBackPressed();
        }
        return settle();
    }

    /** Runs the main looper and the background tasks until the app is idle. */
    public Phone settle() {
        // At most 30 s. Idle means three rounds in a row with no busy task and no stack change.
        // For example, if a task ends in round 5, rounds 6 to 8 are quiet and the loop returns.
        // Only rounds that see work sleep, so quiet rounds cost no waiting.
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = updateStack();
            if (busy.get() > 0 || changed) {
                quiet = 0;
                sleep();
            } else {
                quiet++;
            }
        }
        return this;
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes the finished screens and opens the started ones; true when something changed. */
    private boolean updateStack() {
        boolean changed = false;
        // Walking backwards keeps the indices of the screens not yet visited valid while close()
        // removes entries.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity.isFinishing()) {
                close(screen);
                changed = true;
            }
        }
        // Robolectric hands the started activities back newest first; they all come from the
        // screen that was on top when they were started.
        List<ShadowActivity.IntentForResult> batch = new ArrayList<>();
        ShadowActivity.IntentForResult started;
        // Each call consumes one started intent of the top activity. Inserting at index 0 restores
        // the order in which they were started.
        while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            batch.add(0, started);
        }
        // Read after the finished screens have been closed, so the caller is the screen now on
        // top.
        Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (ShadowActivity.IntentForResult each : batch) {
            Intent intent = each.intent;
            if (intent.getComponent() == null) {
                // An intent without a component leaves the app. It is only recorded, for screen()
                // to print.
                outside.add(intent);
                continue;
            }
            // CLEAR_TOP comes back to the screen on the stack, which shows again; the screens
            // below it stay where they are.
            Screen cleared = null;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // The search runs from the top, so the nearest matching screen is kept. Everything
                // above it is finished and closed, and the kept screen gets no new instance.
                for (int i = stack.size() - 1; i >= 0 && cleared == null; i--) {
                    if (stack.get(i).activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                        cleared = stack.get(i);
                        while (stack.size() > i + 1) {
                            Screen above = stack.get(stack.size() - 1);
                            above.activity.finish();
                            close(above);
                        }
                    }
                }
            }
            if (cleared == null) {
                // An earlier CLEAR_TOP in the same batch may already have removed the caller. In
                // that case the new screen has no caller and returns no result.
                push(intent, stack.contains(caller) ? caller : null, each.requestCode);
            }
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, Screen caller, int requestCode) {
        Screen screen = new Screen();
        screen.caller = caller;
        screen.requestCode = requestCode;
        try {
            // The activity class is loaded from the intent's component name. This is the reason
            // for the unchecked cast.
            screen.controller = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The screen below pauses before the new one is set up, and it stops only afterwards,
            // in the order Android uses.
            below.controller.pause();
        }
        stack.add(screen);
        screen.activity = screen.controller.get();
        screen.controller.setup();
        // A floating window, such as a dialog-themed activity, leaves the screen below visible, so
        // that screen is not stopped. Neither is it when the new activity finished during setup.
        if (below != null && !screen.activity.isFinishing() && !screen.activity.getWindow().isFloating()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private void close(Screen screen) {
        // Must be read before the removal, which changes both the index and the size.
        boolean wasTop = stack.indexOf(screen) == stack.size() - 1;
        stack.remove(screen);
        screen.controller.pause();
        Screen next = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (wasTop && next != null && next.stopped) {
            next.controller.restart();
            next.stopped = false;
        }
        // The result is delivered before next.resume(), so the caller sees it before it resumes,
        // as on Android.
        if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
            ShadowActivity shadow = shadowOf(screen.activity);
            shadowOf(screen.caller.activity).callOnActivityResult(screen.requestCode, shadow.getResultCode(),
                    shadow.getResultIntent());
        }
        if (wasTop && next != null) {
            next.controller.resume();
        }
        // The closed activity is stopped and destroyed only after its result has been read from
        // its shadow.
        screen.controller.stop().destroy();
    }

    /** What the screen shows: the activity, its visible texts with their view ids, its lists and menu. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        if (activity == null) {
            return "(the app is closed)\n";
        }
        // Reading starts at the decor view, so the platform's own views show up as well as the
        // layout.
        out.append("== ").append(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView(), out, "");
        }
        Menu menu = optionsMenu(activity);
        if (menu != null && menu.size() > 0) {
            out.append("menu:");
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    out.append(' ').append(name(activity, menu.getItem(i).getItemId()))
                            .append(" (").append(menu.getItem(i).getTitle()).append(')');
                }
            }
            out.append('\n');
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // A new toast object is printed once, then remembered, so later calls leave it out.
        if (toast != null && toast != lastToast) {
            out.append("toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        if (clipboard.hasPrimaryClip()) {
            // Only the first item of the clip is printed.
            out.append("clipboard: ").append(clipboard.getPrimaryClip().getItemAt(0).getText()).append('\n');
        }
        for (Intent intent : outside) {
            out.append("started: ").append(intent.getAction()).append(' ').append(intent.getData())
                    .append(intent.getExtras() != null ? " " + intent.getExtras() : "").append('\n');
        }
        // Cleared so that each outside intent is reported by exactly one call.
        outside.clear();
        return out.toString();
    }

    private static String name(Activity activity, int id) {
        try {
            // Ids that are not resources, such as generated view ids, make getResourceEntryName
            // throw. They then print as an empty name.
            return id > 0 ? activity.getResources().getResourceEntryName(id) : "";
        } catch (Exception e) {
            return "";
        }
    }

    private void describe(View view, StringBuilder out, String row) {
        // Both GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Activity activity = top();
        String id = name(activity, view.getId());
        // Lists are printed from their adapters, every item and not only the visible rows, each
        // one prefixed as id[i]. Their child views are not walked.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                describe(list.getAdapter().getView(i, null, list), out, id + "[" + i + "] ");
            }
            if (list.getAdapter().getCount() == 0 && list.getEmptyView() != null) {
                out.append(id).append(": (empty)\n");
            }
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty field with a hint prints the hint in parentheses, so it can be told apart
            // from real text.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            // An EditText is always printed, even when empty, so the fields can be typed into by
            // name.
            if (!shown.isEmpty() || view instanceof EditText) {
                out.append(row).append(id.isEmpty() ? "" : id + ": ")
                        .append(view instanceof Checkable ? (((Checkable) view).isChecked() ? "[x] " : "[ ] ") : "")
                        .append(shown.replace('\n', ' ')).append(view.isEnabled() ? "" : " (disabled)").append('\n');
            }
        } else if (view instanceof Checkable) {
            out.append(row).append(id).append(((Checkable) view).isChecked() ? ": [x]\n" : ": [ ]\n");
        } else if (view instanceof ImageView && view.isClickable() && !id.isEmpty()) {
            out.append(row).append(id).append(": [").append(view.getContentDescription()).append("]\n");
        }
        // Children inherit the row prefix, so texts inside a list row keep their [i] mark.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, row);
            }
        }
    }
}
