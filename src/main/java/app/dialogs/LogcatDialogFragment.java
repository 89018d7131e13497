/*
 * Dialog fragment without a title that only inflates a fixed layout and returns it. TAG gives
 * callers one name for showing and finding it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;

public class LogcatDialogFragment extends BaseDialogFragment {

    public static final String TAG = LogcatDialogFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle below only takes effect because onCreate runs before the dialog is built.
        super.onCreate(savedInstanceState);
        // A preset theme survives this call.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lynx_logcat, container, false);
        return view;
    }
}
