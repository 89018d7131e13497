/*
 * Shows the team's chat messages that are flagged as notifications as note markers. Collecting the
 * markers also deletes expired notes from storage, so each collection pass has a side effect. The
 * marker source is built with a listener that opens this layer's info window.
 */
package map.layers;

import androidx.fragment.app.Fragment;

import app.map.marker.MarkerSource;
import app.map.marker.NoteMarker;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHChatMessageDao;
import com.application.hunting.utils.EHDateUtils;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the team's notes on the map; expired notes are deleted while collecting.
 */
public final class NotesLayer extends MarkerLayer {

    public NotesLayer(Fragment fragment, MapboxMap mapboxMap) {
        super(fragment, mapboxMap, "NOTES_SOURCE", "NOTES_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        // This runs inside the MarkerLayer constructor, so the listener holds this layer before
        // NotesLayer's construction finishes.
        NotesMarkerClickListener listener = new NotesMarkerClickListener(this);
        MarkerSource.MarkerSourceBuilder builder =
                new MarkerSource.MarkerSourceBuilder(
                        this.mapboxMap, this.sourceId, this.layerId, listener);
        builder.idPrefix = "BASE_3_LAYER";
        // The source starts hidden. Icons are sized by zoom from the zoom stops, anchored at their
        // bottom edge, and may overlap one another.
        builder.visible = false;
        builder.iconSizes = getZoomStops();
        builder.iconAnchor = "bottom";
        builder.iconAllowOverlap = Boolean.TRUE;
        return builder.build();
    }

    @Override
    public final List<MarkerSource.Marker> collectMarkers() {
        DaoSession daoSession = HuntingQueries.openSession();
        Long teamId = Long.valueOf(Prefs.getTeamId());
        List<EHChatMessage> notes = daoSession.getEHChatMessageDao().queryBuilder()
                .where(EHChatMessageDao.Properties.TeamId.eq(teamId))
                .where(EHChatMessageDao.Properties.IsNotification.eq(Boolean.TRUE))
                .list();
        List<MarkerSource.Marker> markers = new ArrayList<>();
        // The current marker scale is passed to each note marker.
        Float markerScaleFloat = Prefs.getMarkersScale();
        for (EHChatMessage note : notes) {
            long secondsUntilExpiry = EHDateUtils.secondsUntilExpiry(note.getUpdated());
            // Only a negative time left counts as expired, so a note with exactly 0 seconds left
            // is still shown. Expired notes are deleted from storage rather than just skipped.
            boolean hasExpired = secondsUntilExpiry < 0;
            if (hasExpired) {
                HuntingQueries.deleteChatMessage(note.getId());

            } else {
                markers.add(new NoteMarker(note, markerScaleFloat));
            }
        }
        return markers;
    }
}
