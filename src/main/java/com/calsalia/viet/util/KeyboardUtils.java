/*
 * Helpers for the soft keyboard and for touch handling around text fields. showKeyboard and
 * hideKeyboard go through the InputMethodManager and do nothing when that service is unavailable.
 * autoCapitalize keeps the first character of an EditText upper-case by rewriting its text from a
 * TextWatcher. disallowParentIntercept keeps touches inside a field from being taken by its
 * parents, and setupTapToHide walks a view tree so a single tap on any view but a focusable field
 * hides the keyboard.
 */
package com.calsalia.viet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showKeyboard(Context context, View editText) {
        // Focus comes first because showSoftInput opens the keyboard only for the view that holds
        // input focus.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void autoCapitalize(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            // End offset of the latest edit, kept so the helper watcher can place the cursor after
            // setText replaces the whole text.
            int cursorPosition = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start + count is the index just past the inserted characters; typing "a" into an
                // empty field gives 0 + 1 = 1.
                cursorPosition = start + count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String capitalizedText = s.toString();
                // Empty text is left alone; otherwise only the first character changes, e.g.
                // "hello" becomes "Hello".
                if (capitalizedText.length() >= 1) {
                    capitalizedText = capitalizedText.substring(0, 1).toUpperCase() + capitalizedText.substring(1);
                }
                // setText runs this watcher again; on that pass the text is already capitalised,
                // the strings match and nothing is rewritten, which is what stops an endless loop.
                if (!capitalizedText.equals(editText.getText().toString())) {
                    // One-shot watcher that restores the cursor after the text is replaced
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Moves the cursor to cursorPosition as last recorded by
                            // onTextChanged, then removes itself so it acts only on the change
                            // made by the setText below.
                            editText.setSelection(cursorPosition);
                            editText.removeTextChangedListener(this);
                        }
                    });
                    // The helper watcher is added before this call because setText fires the
                    // watchers synchronously.
                    editText.setText(capitalizedText);
                }
            }
        });
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Only the view's window token is used, so any view attached to the same window works;
            // flag 0 hides the keyboard however it was shown.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void disallowParentIntercept(EditText editText) {
        editText.setOnTouchListener((v, event) -> {
            // Every touch asks the parent not to intercept, so drags stay with the field;
            // ACTION_UP hands interception back to the parent.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Returning false leaves the event to the EditText's own handling, so typing and
            // selection still work.
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setupTapToHide(Context context, View view) {
        GestureDetector gestureDetector = new GestureDetector(context, new TapToHideListener(context, view));
        // Focusable EditTexts are skipped so taps on them are not treated as hide taps; every
        // other view, ViewGroups included, gets the listener.
        if (!(view instanceof EditText) || !view.isFocusable()) {
            // Clickable views consume ACTION_DOWN in their own onTouchEvent, so the later
            // ACTION_UP still arrives and the detector can see a single tap even though the
            // listener returns false.
            view.setClickable(true);
            // Replaces any touch listener already set on the view.
            view.setOnTouchListener((v, event) -> {
                gestureDetector.onTouchEvent(event);
                return false;
            });
        }
        // Recurses into the current children only, so views added to the tree after this call are
        // not covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupTapToHide(context, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Gesture callbacks for one view; only onSingleTapUp acts, hiding the keyboard through that
     * view's window token.
     */
    private static class TapToHideListener implements GestureDetector.OnGestureListener {

        private View view;
        private Context context;

        TapToHideListener(Context context, View view) {
            this.view = view;
            this.context = context;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            hideKeyboard(context, view);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
