/*
 * One team row: tapping its checkbox reports the new checked state and the team id to a weakly
 * held callback.
 */
package app.syledor.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import app.events.BooleanIntCallback;

import java.lang.ref.WeakReference;

public final class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public int teamId;
    public CheckBox checkBox;
    public WeakReference<BooleanIntCallback> listener;

    public TeamViewHolder(View view, BooleanIntCallback callback) {
        super(view);
        this.listener = new WeakReference<>(callback);
        this.checkBox = (CheckBox) view.findViewById(R.id.team_check_box);
        this.checkBox.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked here is already
        // the new state.
        this.listener.get().onResult(this.checkBox.isChecked(), this.teamId);
    }
}
