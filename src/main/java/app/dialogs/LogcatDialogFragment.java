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
    public void x2(Bundle savedInstanceState) {
        super.x2(savedInstanceState);
        int theme = b0;
        if (FragmentManager.N(2)) {
            toString();
        }
        a0 = 1;
        // A non-zero b0 read before a0 is set is written back, so a preset value survives this
        // call.
        if (theme != 0) this.b0 = theme;
    }

    @Override
    public View z2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the layout; no views are wired here.
        View view = inflater.inflate(R.layout.dialog_lynx_logcat, container, false);
        return view;
    }
}
