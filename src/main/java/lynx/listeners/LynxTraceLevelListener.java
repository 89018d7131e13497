/*
 * Applies the trace level chosen in the spinner as the console's level filter, and only while the
 * presenter's d flag is set. It calls b() first, then sets the level on a clone of the config at
 * a.f, passes that clone to a.a, and finally calls c().
 */
package lynx.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.github.pedrovgs.lynx.LynxConfig;
import com.github.pedrovgs.lynx.LynxView;
import com.github.pedrovgs.lynx.model.TraceLevel;

import r6.LynxPresenter;

/**
 * Class used to apply a new filter using the trace level selected by the user.
 *
 */
public final class LynxTraceLevelListener implements AdapterView.OnItemSelectedListener {

    public final LynxView lynxView;

    public LynxTraceLevelListener(LynxView lynxView) {
        this.lynxView = lynxView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LynxPresenter lynxPresenter = lynxView.b;
        TraceLevel traceLevel = (TraceLevel) parent.getItemAtPosition(position);

        if (lynxPresenter.d) {
            // Unlike the text filter watcher, b() runs here before the new config is handed over,
            // and c() runs after it.
            lynxPresenter.b();
            LynxConfig lynxConfig = (LynxConfig) lynxPresenter.a.f.clone();
            lynxConfig.setFilterTraceLevel(traceLevel);

            lynxPresenter.a.a(lynxConfig);
            lynxPresenter.c();
        }
    }

    /**
     * Nothing is selected only when the spinner's list is emptied, and the current filter is then
     * left as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
