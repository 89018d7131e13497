package app.map;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * The fragment's arguments; a fragment without any gets an empty bundle set first, so callers
     * can put arguments straight into it.
     */
    public final Bundle getArgumentsOrCreate() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }
}
