/*
 * Applies each change to the filter text to the Lynx console, and only when the presenter's d flag
 * is set. It clones the config held at a.f, sets the new filter on the copy, passes the copy to
 * a.a, then calls b() and c() on the presenter.
 */
package lynx.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.github.pedrovgs.lynx.LynxConfig;
import com.github.pedrovgs.lynx.LynxView;

import r6.LynxPresenter;

/**
 * Class used to implement the filter logic when the filter text view content changes.
 *
 */
public final class LynxFilterWatcher implements TextWatcher {

    public final LynxView lynxView;

    public LynxFilterWatcher(LynxView lynxView) {
        this.lynxView = lynxView;
    }

    /**
     * Only onTextChanged acts; this callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LynxPresenter lynxPresenter = lynxView.b;
        String filter = s.toString();

        if (lynxPresenter.d) {
            // Working on a clone leaves the current config object unchanged until the whole new
            // config is handed to a.a.
            LynxConfig lynxConfig = (LynxConfig) lynxPresenter.a.f.clone();

            lynxConfig.setFilter(filter);
            lynxPresenter.a.a(lynxConfig);
            lynxPresenter.b();
            lynxPresenter.c();
        }
    }
}
