/*
 * One user search row in which tapping the avatar, name, address or checkbox all act on the same
 * selection. The row then reports the checked state with the user id to a weakly held callback.
 */
package app.syledor.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import app.events.BooleanLongCallback;

import java.lang.ref.WeakReference;

public final class UserSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox checkBox;
    public TextView countryView;
    public WeakReference<BooleanLongCallback> listener;
    public TextView nameView;
    public long userId;
    public ImageView avatarImage;

    public UserSearchViewHolder(View view, BooleanLongCallback booleanLongCallback) {
        super(view);
        this.listener = new WeakReference<>(booleanLongCallback);
        this.checkBox = (CheckBox) view.findViewById(R.id.user_check_button);
        this.avatarImage = (ImageView) view.findViewById(R.id.syledor_searched_user_image);
        this.nameView = (TextView) view.findViewById(R.id.syledor_searched_user_name);
        this.countryView = (TextView) view.findViewById(R.id.syledor_searched_user_country);
        this.checkBox.setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
        this.nameView.setOnClickListener(this);
        this.countryView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Clicks outside the checkbox toggle it as well
        if (view.getId() != this.checkBox.getId()) {
            CheckBox checkBox2 = this.checkBox;
            // Only a direct tap on the checkbox toggles it by itself, so taps on the other views
            // flip it by hand.
            checkBox2.setChecked(!checkBox2.isChecked());
        }
        // In both paths the state read here is the new state after the toggle.
        this.listener.get().onResult(this.checkBox.isChecked(), this.userId);
    }
}
