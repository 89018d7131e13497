/*
 * Finds the report screen's two views by id in the given root view and stores them in the
 * fragment's public fields. unbind nulls those fields again. A missing view or a view of the wrong
 * type makes the constructor fail. A binding can be cleared only once.
 */
package com.application.hunting.feed.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class ReportFragment_ViewBinding implements Unbinder {
  public ReportFragment target;

  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.reasonsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.reasons_recycler_view, "field 'reasonsRecyclerView'"), R.id.reasons_recycler_view, "field 'reasonsRecyclerView'", RecyclerView.class);
    target.questionTextView = Utils.castView(Utils.findRequiredView(source, R.id.question_text_view, "field 'questionTextView'"), R.id.question_text_view, "field 'questionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // The target being null is the mark of an earlier unbind, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.reasonsRecyclerView = null;
    target.questionTextView = null;
  }
}
