/*
 * Routes a view click to one of two actions chosen by kind. Kind 0 treats target as a FeedActivity
 * and removes its search fragment. Any other kind treats target as a ChatDialog and scrolls its
 * list to the last message.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.FeedActivity;

import app.dialogs.ChatDialog;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((FeedActivity) target).removeFragment(FeedActivity.searchFragmentTag);
                break;
            default:
                final ChatDialog dialog = (ChatDialog) target;
                dialog.listView.setSelection(dialog.messages.size() - 1);
                break;
        }
    }

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
