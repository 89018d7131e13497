/*
 * Turns the presenter's line list into plain text, one line per trace made of its a field's value,
 * "/ " and its b field, and passes it to the view's d method. If that call throws a
 * RuntimeException, it retries with only the last 100000 characters. A "Share failed" toast
 * appears only when both attempts throw.
 */
package lynx.listeners;

import android.view.View;
import android.widget.Toast;

import com.github.pedrovgs.lynx.LynxView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import q6.Trace;
import r6.LynxPresenter;

/**
 * Class used to share the lines registered in Lynx as plain text.
 * If sharing the full content fails, only its last 100000 characters are shared.
 *
 */
public final class LynxShareClickListener implements View.OnClickListener {

    public final LynxView lynxView;

    public LynxShareClickListener(LynxView lynxView) {
        this.lynxView = lynxView;
    }

    @Override
    public void onClick(View view) {
        LynxPresenter lynxPresenter = lynxView.b;
        List<Trace> lines = lynxPresenter.c.b;
        StringBuilder linesSB = new StringBuilder();

        // Iterates over a LinkedList copy, so later changes to the presenter's list do not affect
        // this loop.
        for (Iterator i = new LinkedList<Trace>(lines).iterator(); i.hasNext(); ) {
            Trace line = (Trace) i.next();

            linesSB.append(line.a.getValue())
                   .append("/ ")
                   .append(line.b)
                   .append("\n");
        }

        String content = linesSB.toString();
        LynxView lynxView = (LynxView) lynxPresenter.b;
        boolean success = false;

        try {
            lynxView.d(content);
            success = true;
        } catch (RuntimeException e) {
            try {
                int strLength = content.length();

                // For a 250000-character text this keeps characters 150000 to the end. Text
                // shorter than 100000 characters is kept whole through max(0, ...).
                content = content.substring(Math.max(0, strLength - 100000), strLength);
                lynxView.d(content);
                success = true;
            } catch (RuntimeException e2) {
                // reported below with a toast
            }
        }

        if (!success) {
            // The literal 0 is Toast.LENGTH_SHORT.
            Toast.makeText(((LynxView) lynxPresenter.b).getContext(), "Share failed", 0).show();
        }
    }
}
