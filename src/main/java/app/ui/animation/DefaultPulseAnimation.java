/*
 * Supplies five pulse frames, from 20 up to 100, which the base animation steps through by list
 * index.
 */
package app.ui.animation;

import com.application.hunting.R;

import java.util.ArrayList;
import java.util.List;

public final class DefaultPulseAnimation extends PulseAnimation {

    public DefaultPulseAnimation(final FrameListener frameListener) {
        super(frameListener);
    }

    @Override
    public final List<Frame> createFrames() {
        // List order is the playback order, because the animator's values are used as indices into
        // this list.
        final ArrayList<Frame> list = new ArrayList<>();
        list.add(new Frame("pulse_20", R.drawable.pulse_20));
        list.add(new Frame("pulse_40", R.drawable.pulse_40));
        list.add(new Frame("pulse_60", R.drawable.pulse_60));
        list.add(new Frame("pulse_80", R.drawable.pulse_80));
        list.add(new Frame("pulse_100", R.drawable.pulse_100));
        return list;
    }
}
