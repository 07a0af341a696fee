/*
 * Meant for a touch-down handler: given the currently focused view and the event, it acts only if
 * that view is an EditText and the touch lies outside it. In that case it hides the soft keyboard
 * and clears the focus.
 */
package com.tools.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A touch outside the focused text field closes the keyboard and clears the focus.
 */
public class FocusUtils {

    public static void onTouchDown(View focused, MotionEvent event) {
        // A null focused view also fails this test, so the method returns early.
        if (!(focused instanceof EditText)) {
            return;
        }
        Rect bounds = new Rect();
        focused.getGlobalVisibleRect(bounds);
        // A touch inside the field's visible rectangle returns early, leaving the keyboard up and
        // the focus in place.
        if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) focused.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        focused.clearFocus();
    }
}
