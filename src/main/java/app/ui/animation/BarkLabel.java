/*
 * Inflates the bark label layout once at construction, using the context from the ServiceLocator
 * component, and keeps the root view and its text view for callers to fill and place.
 */
package app.ui.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import di.AppComponent;
import di.ServiceLocator;

public final class BarkLabel {
    public Context context;
    public int layoutRes;

    public TextView label;

    public View rootView;

    public BarkLabel() {
        int appState = EasyhuntApp.initState;
        context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();

        synchronized (this) {
            layoutRes = R.layout.layout_bark_label;
            // Inflating with a null parent yields a detached root view, so no layout params from a
            // parent are applied.
            rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);

            label = (TextView) rootView.findViewById(R.id.text_view_1);
        }
    }
}
