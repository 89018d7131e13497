package app.callbacks;

import androidx.core.util.Consumer;

import com.application.hunting.activities.MapActivity;

import app.helpers.SnackbarHelper;
import resources.ResourceProvider;

public final class SnackbarMessageConsumer implements Consumer {

    public final MapActivity activity;

    @Override
    public void accept(Object o) {
        // The string is passed through ResourceProvider.translate and shown in the activity's
        // content view. The duration 0 is passed on unchanged.
        String message = (String) o;
        Integer duration = 0;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                resourceProvider.translate(message), null, duration, null);
    }

    public SnackbarMessageConsumer(MapActivity activity) {
        this.activity = activity;
    }
}
