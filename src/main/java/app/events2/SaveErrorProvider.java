/*
 * Supplies the localized message for a failed save of users to the database, read through the
 * context that the service locator's app component provides.
 */
package app.events2;

import android.text.TextUtils;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import di.AppComponent;
import di.ServiceLocator;

public final class SaveErrorProvider {
    public final String getSaveErrorMessage() {
        if (TextUtils.isEmpty(null)) {
            int flags = EasyhuntApp.initState;
            return ((AppComponent) ServiceLocator.getComponent()).getContext().getString(R.string.error_failed_save_users_to_db);
        }
        return null;
    }
}
