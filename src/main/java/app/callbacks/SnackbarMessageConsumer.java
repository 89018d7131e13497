package app.callbacks;

import com.application.hunting.activities.MapActivity;

import app.helpers.SnackbarHelper;
import resources.ResourceProvider;

public final class SnackbarMessageConsumer implements j0.a_2 {

    public final MapActivity activity;

    @Override
    public void accept(Object o) {
        // The string is passed through ResourceProvider.getText and shown in the activity's
        // content view. The duration 0 is passed on unchanged.
        String message = (String) o;
        Integer duration = 0;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        SnackbarHelper.show(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                resourceProvider.getText(message), null, duration, null);
    }

    public SnackbarMessageConsumer(MapActivity activity) {
        this.activity = activity;
    }
}
