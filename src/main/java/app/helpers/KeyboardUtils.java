/*
 * Hides or shows the soft keyboard through the InputMethodManager. Hiding needs a window token, so
 * every hide path works from a view: either the activity's currently focused view or a view that
 * is passed in. A missing activity, focus or view makes the call do nothing, except in
 * showKeyboard.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View currentFocusView = activity.getCurrentFocus();
            if (currentFocusView != null) {
                // The focused view supplies the window token that the input method manager needs
                // to hide the keyboard.
                hideKeyboardFromWindow(activity, currentFocusView);
            }
        }
    }

    public static void hideKeyboardFromView(View view) {
        if (view != null) {
            hideKeyboardFromWindow(view.getContext(), view);
        }
    }

    public static void hideKeyboardFromWindow(Context context, View view) {
        if (view != null) {
            IBinder focusWindowToken = view.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method is accepting text, with no extra
            // flags.
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(focusWindowToken, 0);
            }
        }
    }

    public static void hideKeyboardDelayed(Activity activity) {
        if (activity != null) {
            final View focusView = activity.getCurrentFocus();
            if (focusView != null) {
                // The hide runs 10 ms later on the focused view's queue. It uses HIDE_NOT_ALWAYS,
                // which leaves a keyboard that was shown with SHOW_FORCED open.
                focusView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // This field is initialised when the anonymous runnable is created, so run()
                    // uses the view that was focused when the hide was scheduled.
                    private View view = focusView;
                }, 10);
            }
        }
    }

    public static void showKeyboard(EditText focusedEditText, Context context) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user. The edit text and
        // the context are not null-checked.
        mgr.showSoftInput(focusedEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
