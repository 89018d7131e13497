/*
 * Same five-step pulse as the default animation but with red drawables; the frame names match, so
 * only drawableRes tells the two apart.
 */
package app.ui.animation;

import com.application.hunting.R;

import java.util.ArrayList;
import java.util.List;

public final class RedPulseAnimation extends PulseAnimation {

    public RedPulseAnimation(final FrameListener frameListener) {
        super(frameListener);
    }

    @Override
    public final List<Frame> createFrames() {
        final ArrayList<Frame> list = new ArrayList<>();
        list.add(new Frame("pulse_20", R.drawable.pulse_20_red));
        list.add(new Frame("pulse_40", R.drawable.pulse_40_red));
        list.add(new Frame("pulse_60", R.drawable.pulse_60_red));
        list.add(new Frame("pulse_80", R.drawable.pulse_80_red));
        list.add(new Frame("pulse_100", R.drawable.pulse_100_red));
        return list;
    }
}
