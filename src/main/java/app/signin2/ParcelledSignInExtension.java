package app.signin2;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

/**
 * An extension rebuilt from a parcel: its type and bundle. The parcel carries no scopes, so it
 * implies none.
 */
public final class ParcelledSignInExtension implements GoogleSignInOptionsExtension {
    public final int type;
    public final Bundle bundle;

    public ParcelledSignInExtension(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    @Override
    public int getExtensionType() {
        return type;
    }

    @Override
    public Bundle toBundle() {
        return bundle;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return Collections.emptyList();
    }
}
