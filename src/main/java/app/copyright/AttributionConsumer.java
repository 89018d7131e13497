package app.copyright;

import io.reactivex.functions.Consumer;

import java.util.List;

/*
    Receives every attributions request on its way to the text builder without changing it
 */

public final class AttributionConsumer implements Consumer<CopyrightAttributions.AttributionsRequest> {

    public static final AttributionConsumer instance = new AttributionConsumer();

    @Override
    public final void accept(CopyrightAttributions.AttributionsRequest request) {
        List<String> styleIds = CopyrightAttributions.STYLE_IDS;
        double currentZoom = request.currentZoom;
    }
}
