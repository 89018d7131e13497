/*
 * Checks two sides of ContextListMapper under Robolectric, which supplies the Android MatrixCursor
 * and Base64 classes the second test needs. One test asserts that the static style helpers wrap
 * their argument in a PropertyValue carrying the layer property name the map reads. The other
 * feeds a cursor of context rows through INSTANCE.apply and checks the TransportContext list it
 * returns. The plain Application in @Config keeps the app's own application class from starting.
 */
package persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContextListMapperTest {

    @Test
    public void markerStylePropertiesCarryTheLayoutNamesTheMapReads() {
        Expression size = Expression.get("iconSize");
        PropertyValue iconSize = ContextListMapper.iconSize(size);
        // The class check matters because a LayoutPropertyValue is applied as a layout property,
        // not a paint one.
        assertEquals(LayoutPropertyValue.class, iconSize.getClass());
        assertEquals("icon-size", iconSize.name);
        assertEquals(size, iconSize.value);
        assertEquals("icon-offset", ContextListMapper.iconOffset(Expression.get("iconOffset")).name);
        assertEquals("icon-image", ContextListMapper.iconImage(Expression.get("iconImage")).name);
        assertEquals("text-size", ContextListMapper.textSize(Expression.get("textSize")).name);
        PropertyValue overlap = ContextListMapper.iconAllowOverlap(true);
        assertEquals("icon-allow-overlap", overlap.name);
        assertEquals(Boolean.TRUE, overlap.value);
        assertEquals("visibility", ContextListMapper.visibility("none").name);
    }

    @Test
    public void rowsBecomeTransportContextsWithDecodedExtras() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "backend_name", "priority", "extras"});
        // Priority 2 must come back as Priority.HIGHEST, and the Base64 text of {7, 8} as those
        // two bytes.
        cursor.addRow(new Object[] {1, "cct", 2, Base64.encodeToString(new byte[] {7, 8}, Base64.DEFAULT)});
        // A null extras column must give null extras, not an empty array, and priority 0 must map
        // to DEFAULT.
        cursor.addRow(new Object[] {2, "log", 0, null});

        List<?> contexts = (List<?>) ContextListMapper.INSTANCE.apply(cursor);

        assertEquals(2, contexts.size());
        TransportContext first = (TransportContext) contexts.get(0);
        assertEquals("cct", first.getName());
        assertEquals(Priority.HIGHEST, first.getPriority());
        assertArrayEquals(new byte[] {7, 8}, first.getExtras());
        TransportContext second = (TransportContext) contexts.get(1);
        assertEquals(Priority.DEFAULT, second.getPriority());
        assertNull(second.getExtras());
    }
}
