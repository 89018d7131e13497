/*
 * Adds a progress bar to the text-and-buttons row; its state comes from the item's progress value
 * and is set after the base fields and buttons are bound.
 */
package app.holder;

import android.view.View;
import android.widget.ProgressBar;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsProgressBarItem;

public class TextFieldsButtonsProgressBarViewHolder<T extends TextFieldsButtonsProgressBarItem>
        extends TextFieldsButtonsViewHolder {

    public ProgressBar progressBar;

    public TextFieldsButtonsProgressBarViewHolder(View itemView) {
        super(itemView);

        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    /**
     * Values 0 to 100 give a determinate bar and -100 an indeterminate one; any other value hides
     * the bar. Example: 42 sets progress 42, while 150 or -1 set GONE and return before the
     * VISIBLE at the end.
     */
    public void bindProgress() {
        int progress = ((TextFieldsButtonsProgressBarItem)item).getProgress();

        if (progress < 0 || progress > 100) {
            if (progress == -100) {
                progressBar.setIndeterminate(true);
            } else {
                progressBar.setVisibility(View.GONE);
                return;
            }
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Both bind entry points cast to TextFieldsButtonsProgressBarItem, so any other item type
     * fails with ClassCastException; the progress is bound only when the layout has the bar.
     */
    @Override
    public final void bind(TextFieldsButtonsItem item) {
        super.bind((TextFieldsButtonsProgressBarItem)item);

        if (progressBar != null)
            bindProgress();
    }

    @Override
    public final void bind(Item item) {
        super.bind((TextFieldsButtonsProgressBarItem)item);

        if (progressBar != null)
            bindProgress();
    }
}
