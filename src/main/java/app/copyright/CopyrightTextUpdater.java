package app.copyright;

import io.reactivex.functions.Consumer;

import android.view.View;

import org.joda.time.DateTime;

import app.permission.BackgroundLocationPermission;
import app.permission.PermissionHelper;

/*
Serves either as the consumer that shows the copyright text in a CopyrightView, hiding it when there is no text,
or as the callback that requests the permission of a BackgroundLocationPermission, depending on the wrapped instance
 */
public final class CopyrightTextUpdater implements Consumer<String>, PermissionHelper.PermissionCallback {
    public final Object inst;

    @Override
    public final void accept(String disposableToken) {
        CopyrightView view = (CopyrightView) inst;
        String text;

        if (!android.text.TextUtils.isEmpty(disposableToken)) {
            // The year comes from the device clock at each update.
            text = String.format("\u00a9 %s HERE, %s", Integer.valueOf(DateTime.now().getYear()), disposableToken);
        } else {
            text = "";
        }

        view.textView.setText(text);
        // INVISIBLE rather than GONE keeps the view's layout space while no text is shown.
        view.textView.setVisibility(android.text.TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onComplete() {
        // This is the permission role, valid only when inst is a BackgroundLocationPermission.
        BackgroundLocationPermission locationPermission = (BackgroundLocationPermission) inst;
        String tag = BackgroundLocationPermission.explanationDialogTag;
        locationPermission.requestSystemPermission();
    }

    public CopyrightTextUpdater(Object inst) {
        this.inst = inst;
    }
}
