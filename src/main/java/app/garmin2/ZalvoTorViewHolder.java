/*
 * Row holder for ZalvoTor trackers. It relabels the id and number captions from string resources
 * and shows the model as the name. It hides the not-found label, the edit button and the phone
 * icon, and shows a right arrow. A tap anywhere on the row opens editing through actions.
 */
package app.garmin2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.network.model.etracks.ZalvoTor;

public final class ZalvoTorViewHolder<T extends ZalvoTor> extends app.zalvotor.ui.ZalvoTorViewHolder<T> {

    public TextView notFoundLabel;
    public ImageView arrowImage;

    @SuppressLint("SetTextI18n")
    public  ZalvoTorViewHolder(View itemView) {
        super(itemView);
        notFoundLabel = itemView.findViewById(R.id.not_found_label_text_view);
        TextView idLabelTextView = itemView.findViewById(R.id.device_id_label_text_view);
        // A colon is appended in code after each translated caption.
        idLabelTextView.setText(resourceProvider.getString(R.string.text_collar_id) + ":");
        TextView numberLabelTextView = itemView.findViewById(R.id.device_number_label_text_view);
        numberLabelTextView.setText(resourceProvider.getString(R.string.text_model) + ":");
        arrowImage = itemView.findViewById(R.id.right_arrow_image_view);

        // The whole row is the click target, so onClick receives the item view itself.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing while actions or zalvotor is null.
        if (actions != null && zalvotor != null) {
            actions.onEdit(zalvotor);
        }
    }

    @Override
    public final void bind(T zalvoTor) {
        super.bind(zalvoTor);

        // Hides "tracker not found" label
        notFoundLabel.setVisibility(View.GONE);

        // Hides Edit button
        editButton.setVisibility(View.GONE);

        // Set after super.bind, so the model is what nameView ends up showing.
        nameView.setText(zalvoTor.getModel());

        phoneImageView.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
    }
}
