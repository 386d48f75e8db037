package com.wang.myapplication.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: waiting for async work, dialogs, pickers and toasts. */
public final class UiTestSupport {
    private UiTestSupport() {
    }

    /** Runs the main looper until the condition holds (async database work posts back to it). */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is five seconds of wall-clock time, because the awaited work runs on other
        // threads.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The condition is checked after each idle, so callbacks posted by then have run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short real pause lets background threads progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view that opens a picker dialog and returns the dialog's root view. */
    public static View openDialog(View row) {
        // The dialogs skip a repeated show of the same kind within 500 ms of the clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned view is the latest dialog shown, so the click must open one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Turns a picker to the entry that shows the value, as a user's scroll does. */
    public static void pick(View dialog, int pickerId, String value) {
        NumberPicker picker = dialog.findViewById(pickerId);
        int old = picker.getValue();
        // The value must match a displayed entry exactly. Its index is used as the picker value,
        // which assumes a minimum value of 0.
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        picker.setValue(index);
        // NumberPicker.setValue does not notify the listener, so it is called by hand with the old
        // and new values.
        NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(picker, old, index);
        }
    }

    public static String latestToast() {
        // Reads the latest toast through its standard message view; a toast must have been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
