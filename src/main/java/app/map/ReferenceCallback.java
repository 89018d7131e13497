package app.map;

import android.util.Log;

import io.reactivex.functions.Consumer;

import app.copyright.CopyrightAttributions;
import mapsettings.GlobalMapSettings;

/*
    Serves as the consumer that sees each map settings row on its way to the copyright attributions
    of a CopyrightAttributions instance, depending on the wrapped instance
 */
public final class ReferenceCallback implements Consumer<GlobalMapSettings> {
    public final Object inst;

    /**
     * This is the copyright role, valid only when inst is a CopyrightAttributions. The settings
     * pass on unchanged; only whether HERE copyrights came with them, and when they were fetched,
     * is logged.
     */
    @Override
    public final void accept(GlobalMapSettings settings) {
        CopyrightAttributions attributions = (CopyrightAttributions) inst;
        if (Log.isLoggable("CopyrightAttributions", Log.DEBUG)) {
            Log.d("CopyrightAttributions", String.format("map settings %s: copyrights %s, fetched at %s",
                    settings.getId(), settings.getHereCopyrights() != null ? "present" : "missing",
                    settings.getHereCopyrightsUpdateTime()));
        }
    }

    public ReferenceCallback(Object inst) {
        this.inst = inst;
    }
}
