/*
 * Shows the read-only details of one hunting report item. onViewCreated binds the views with
 * ButterKnife, loads the item using the id in the arguments bundle, and looks up its animal by
 * code. It then fills each text view only when the matching field is present, and loads the image
 * with Picasso when there is a URL. setUserVisibleHint sets the bottom bar and action bar title
 * when the page becomes visible, and onViewCreated does the same if the page is already visible.
 * The unbinder created in onViewCreated must be released in onDestroyView, so the two calls pair
 * up.
 */
package com.application.hunting.team.reports;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.map.BaseFragment;

import app.hunting.query.HuntingQueries;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import di.ServiceLocator;

public class HuntingReportAwardInfoFragment extends BaseFragment {
    public static final String className = HuntingReportAwardInfoFragment.class.getName();

    @BindView(R.id.game_value)
    public TextView game;

    @BindView(R.id.game_type_value)
    public TextView gameType;

    @BindView(R.id.direction_value)
    public TextView direction;

    @BindView(R.id.number_value)
    public TextView number;

    @BindView(R.id.hunter_value)
    public TextView hunter;

    @BindView(R.id.dog_value)
    public TextView dog;

    @BindView(R.id.location_value)
    public TextView location;

    @BindView(R.id.stand_value)
    public TextView stand;

    @BindView(R.id.stand_title)
    public TextView standTitle;

    @BindView(R.id.number_of_tines_value)
    public TextView numberOfTines;

    @BindView(R.id.weight_value)
    public TextView weight;

    @BindView(R.id.time_value)
    public TextView time;

    @BindView(R.id.comment_value)
    public TextView comment;

    @BindView(R.id.image_view_value)
    public ImageView image;

    /**
     * Set in onViewCreated and unbound in onDestroyView, which drops the bound fields so they
     * don't keep a destroyed view.
     */
    public Unbinder unbinder;
    /**
     * Stays null until onViewCreated loads it; setUserVisibleHint checks this to tell whether the
     * view exists yet.
     */
    public EHHuntingReportItem reportItem;
    /**
     * Maps the item type to a label and the direction to a string resource.
     */
    public HuntingReportHelper helper = HuntingReportHelper.getInstance();

    public HuntingReportAwardInfoFragment() {
        // Touches the application state and fails fast if the service locator is unavailable.
        int initFlag = EasyhuntApp.initState;
        Objects.requireNonNull(ServiceLocator.getComponent());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because every view field used below is null until bind fills
        // it.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArgumentsOrCreate();
        // Bundle.getLong returns 0 when the key is absent, so a missing argument becomes a lookup
        // for id 0.
        long reportId = bundle.getLong("REPORT_ITEM_ID_ARG");
        reportItem = HuntingQueries.findHuntingReportItemById(reportId);

        // The animal's name is used both for the game field and for the action bar title.
        EHAnimal animal = HuntingQueries.findAnimalByCode(reportItem.getAnimalCode());
        game.setText(animal.getName());
        // setUserVisibleHint may already have run while reportItem was still null, so a page that
        // is visible on creation sets its bar and title here instead.
        if (this.getUserVisibleHint()) {
            this.setBottomBarVisible(true);
            this.setActionBarTitle(animal.getName());
        }
        gameType.setText(helper.getItemTypeLabel(reportItem.getItemType()));
        // Fields that are null are skipped, so their views keep whatever text the layout gives
        // them.
        if (reportItem.getDirection() != null) {
            direction.setText(getString(helper.getDirectionResource(reportItem.getDirection())));
        }
        if (reportItem.getNum() != null) {
            number.setText(reportItem.getNum().toString());
        }
        if (reportItem.getPerson() != null) {
            hunter.setText(reportItem.getPerson());
        }
        if (reportItem.getDog() != null) {
            dog.setText(reportItem.getDog());
        }
        if (reportItem.getLon() != null && reportItem.getLat() != null) {
            // Shown only when both coordinates exist, with latitude first and a single space
            // between, e.g. lat 59.3 and lon 18.0 give "59.3 18.0".
            location.setText(String.format("%s %s", reportItem.getLat(), reportItem.getLon()));
        }
        if (reportItem.getStand() != null) {
            stand.setText(reportItem.getStand());
        }
        // A tine count of 0 is treated as missing, so 0 leaves the view unset rather than showing
        // "0".
        if (reportItem.getNumTines() != null && reportItem.getNumTines().intValue() != 0) {
            numberOfTines.setText(reportItem.getNumTines().toString());
        }
        if (reportItem.getWeight() != null) {
            weight.setText(reportItem.getWeight());
        }
        if (reportItem.getTime() != null) {
            time.setText(reportItem.getTime());
        }
        if (reportItem.getComment() != null) {
            comment.setText(reportItem.getComment());
        }

        String imageUrl = reportItem.getImageURL();
        // TextUtils.isEmpty is true for both null and "", so neither case starts a Picasso load.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl)
                .into(image, null);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only when the page becomes visible. It relies on reportItem, which is set only in
        // onViewCreated, so it does nothing until the view has been created.
        if (this.getUserVisibleHint() && reportItem != null) {
            this.setBottomBarVisible(true);

            EHAnimal animal = HuntingQueries.findAnimalByCode(reportItem.getAnimalCode());
            this.setActionBarTitle(animal.getName());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hunting_report_award_info, container, false);
    }
}
