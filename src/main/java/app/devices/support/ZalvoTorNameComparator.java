/*
 * Orders ZalvoTor devices by name without regard to letter case, through one shared INSTANCE.
 */
package app.devices.support;

import com.application.hunting.network.model.etracks.ZalvoTor;

import java.util.Comparator;

public final class ZalvoTorNameComparator implements Comparator<ZalvoTor> {
    public static final ZalvoTorNameComparator INSTANCE = new ZalvoTorNameComparator();

    @Override
    public int compare(ZalvoTor o1, ZalvoTor o2) {
        // Two null names compare equal and a null name sorts first; otherwise "alpha" and "Alpha"
        // compare equal and "alpha" sorts before "Zed".
        return o1.getName() == null
            ? (o2.getName() == null ? 0 : -1)
            : o2.getName() == null
                ? 1
                : o1.getName().compareToIgnoreCase(o2.getName());
    }
}
