/*
 * Binds one report item as an award row and handles taps on it. bind looks up the animal by the
 * item's code and shows its name, the count and an icon chosen by item type. It also disables the
 * row in edit mode while offline. A tap goes to the EditingMode callback in edit mode; otherwise
 * it posts a ViewAwardAction with the item id on the app event bus. reportItem stays null until
 * bind runs, so taps before the first bind do nothing.
 */
package com.application.hunting.team.reports.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.application.hunting.ui.PulsationCircleImageView;

import app.helpers.ColorUtils;

import app.hunting.query.HuntingQueries;

import di.AppComponent;
import di.ServiceLocator;

import reportevents.ViewAwardAction;

public final class AwardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public ViewGroup itemContainer;
	public PulsationCircleImageView backgroundImageView;
	public TextView titleTextView;
	public TextView countTextView;
	public ImageView iconImageView;
	public EHHuntingReportItem reportItem;
	/**
	 * The application context is taken from the service locator once per holder and is used to
	 * resolve tint colour lists.
	 */
	public final Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
	public Boolean editMode;
	public EditingMode editingMode;

	public AwardViewHolder(View itemView) {
		super(itemView);
		itemContainer = itemView.findViewById(R.id.hunting_award_item);
		titleTextView = itemView.findViewById(R.id.award_title_text_view);
		countTextView = itemView.findViewById(R.id.award_count_text_view);
		iconImageView = itemView.findViewById(R.id.award_item_image);
		backgroundImageView = itemView.findViewById(R.id.background_award_item_image);
		itemContainer.setOnClickListener(this);
	}

	/*
		Bind hunting report item info
	 */
	public void bind(EHHuntingReportItem item, Boolean _editmode, EditingMode _editingMode) {
		editingMode = _editingMode;
		reportItem = item;
		editMode = _editmode;

		// The row is disabled only in edit mode while offline: editMode true and offline gives
		// false; not editing gives true whatever the connection state.
		boolean enabled = !(editMode && !EHLoginManager.getInstance().isOnline());
		itemContainer.setClickable(enabled);

		// If no animal matches the code, none of the text, icon or animation updates below run;
		// only clickability has changed.
		EHAnimal animal = HuntingQueries.findAnimalByCode(reportItem.getAnimalCode());

		if (animal != null) {
			titleTextView.setText(animal.getName());
			titleTextView.setEnabled(enabled);
			countTextView.setText(String.format("%d", reportItem.getNum()));
			countTextView.setEnabled(enabled);

			if (reportItem.getItemType() == HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED) {
				iconImageView.setImageResource(R.drawable.eye);
				iconImageView.setImageTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.orange_button_background));
			} else if (reportItem.getItemType() == HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME) {
				iconImageView.setImageResource(R.drawable.crosshair_red);
				int enabledColor = ColorUtils.getColor(R.color.button_red);
				int disabledColor = ColorUtils.getColor(R.color.button_red_disabled);
				int pressedColor = ColorUtils.getColor(R.color.button_red);
				// A ColorStateList uses the first state set that matches, so an enabled icon is
				// tinted button_red and a disabled one button_red_disabled.
				int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled},
						{android.R.attr.state_pressed}};
				int[] colors = {enabledColor, disabledColor, pressedColor};
				iconImageView.setImageTintList(new ColorStateList(states, colors));
			} else {
				iconImageView.setImageResource(R.drawable.crosshair_white);
				iconImageView.setImageTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.orange_button_background));
			}

			iconImageView.setEnabled(enabled);

			// Only not-found-game items pulse; invalidate redraws the view so a recycled holder
			// picks up the new flag.
			backgroundImageView.animating = item.getItemType() == HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME;
			backgroundImageView.invalidate();
		}

	}

	/*
		Listener that receives click (on parent view) event
	 */
	@Override
	public void onClick(View v) {
		if (reportItem != null) {
			if (editMode) {
				if (editingMode != null) {
					editingMode.editAward(reportItem);
				}
			} else {
				EasyhuntApp.eventBus.post(new ViewAwardAction(reportItem.getId()));
			}
		}
	}

	/**
	 * Edit callback passed in through bind; it receives the bound report item when the row is
	 * tapped in edit mode.
	 */
	public interface EditingMode {
		void editAward(EHHuntingReportItem reportItem);
	}
}
