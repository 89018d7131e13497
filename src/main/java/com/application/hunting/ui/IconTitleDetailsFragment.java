/*
 * Shows one item as an icon, a title, a grid of labelled fields and an optional description. A
 * presenter of type P is built by reflection from the fragment arguments (a presenter class and a
 * nonzero item id) and attached with this view and the fragment lifecycle. showDetails loads the
 * icon with Picasso at a fixed square size read from a dimension resource, passes the fields to
 * GridFieldRenderer and formats the description label. Views are bound in onViewCreated and
 * unbound in onDestroyView, so showDetails must only run between those two calls.
 */
package com.application.hunting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import app.map.BaseFragment;

import app.helpers.RoundIconTransformation;

import app.ui.common.DetailsView;
import app.ui.common.EditUserContract;
import app.ui.common.IconLoadCallback;
import app.ui.common.IconTitleDetailsData;

import app.ui.grid.GridFieldRenderer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.common.core.ui.FieldData;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import location.tracking.ManagerTaskAdapter;

import app.graphics.BitmapTransformer;
import icons.IconData;

import di.AppComponent;
import di.ServiceLocator;

import resources.ResourceProvider;

import java.lang.reflect.Constructor;
import java.util.List;

public class IconTitleDetailsFragment<P extends EditUserContract>
    extends BaseFragment
    implements DetailsView {

    @BindView(R.id.icon_image_view)
    public ImageView iconImageView;
    
    @BindView(R.id.name_text_view)
    public TextView titleTextView;

    @BindView(R.id.details_grid_layout)
    public GridLayout detailsGridLayout;

    @BindView(R.id.description_plain_text_view)
    public TextView descriptionPlainTextView;

    @BindView(R.id.description_text_view)
    public TextView descriptionTextView;

    public Unbinder unbinder;
    
    /**
     * Stays null when the fragment has no arguments. refreshContent and fieldValueHandler both
     * check for this.
     */
    public P presenter;

    public View contentView;

    /**
     * Gets the taps on clickable field values, by the field's id.
     */
    public interface FieldValueHandler {
        void onFieldValueClick(int fieldId);
    }

    /**
     * The field value view tapped last, set just before fieldValueHandler runs.
     */
    public View clickedFieldView;

    /**
     * Hands a tapped field's id to the presenter, which picks the action (an email link, the phone
     * menu, the owner picker) by it.
     */
    public final FieldValueHandler fieldValueHandler = new FieldValueHandler() {
        @Override
        public void onFieldValueClick(int fieldId) {
            // A tap that arrives before a presenter exists is ignored.
            if (presenter != null) {
                presenter.setSelectedIndex(fieldId);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_title_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        
        // With no arguments no presenter is built, because createPresenter would throw in that
        // case.
        if( getArguments() != null ) {
            presenter = createPresenter();
            presenter.attach(this, getLifecycle());
            presenter.onDestroy();
        }
    }

    @SuppressWarnings("unchecked")
    public P createPresenter() {
        if (getArguments() == null) {
            throw new RuntimeException("Can't define presenter class and item id");
        }

        final Class presenterClass = (Class)getArguments().getSerializable(
                "PRESENTER_CLASS_ARG"
            );
            
        final Long itemId = getArguments().getLong(
                "ITEM_ID_ARG", 0
            );
            
        if (presenterClass == null || itemId == 0) {
            throw new RuntimeException("Wrong value of presenterClass or itemId argument");
        }

        try {
            // The class must have a public constructor that takes exactly a boxed Long. A
            // constructor taking a primitive long is not found and leads to the
            // IllegalArgumentException below.
            final Constructor<P> ctor = presenterClass.getConstructor(Long.class);
            return ctor.newInstance(itemId);
                
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Incorrect argument presenterClass was supplied");
                
        } catch (Exception e) {
            // Any other failure, such as an abstract class or a constructor that throws, is
            // rethrown wrapped so the original cause is kept.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
       
        unbinder.unbind();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshContent();
    }

    public final void refreshContent() {
        // Acts only when the page is visible and a presenter exists. It runs on each visibility
        // change and at the start of every showDetails.
        if (getUserVisibleHint() && presenter != null) {
            setBottomBarVisible(true);
            int selectedIndex = presenter.getSelectedIndex();
            setActionBarTitle(getString(selectedIndex));
        }
    }

    public int iconWidth, iconHeight;
    public BitmapTransformer itemCache;
    {
        // Instance initializer that runs before the constructor body and reads the size through
        // the app component, so the service locator must be set up before this fragment is
        // created. Width and height are equal, which gives a square icon.
        iconWidth = iconHeight = ((AppComponent) ServiceLocator.getComponent())
            .getContext().getResources().getDimensionPixelSize(R.dimen.l_profile_image_size);
    }
    @Override
    public final void showDetails(IconTitleDetailsData details) {
        refreshContent();
        IconData iconData = details.iconData;
        
        // Cancels any load still pending for this view and clears the old image, so a slow earlier
        // request cannot overwrite the new icon.
        Picasso.get().cancelRequest(iconImageView);
        iconImageView.setImageDrawable(null);
        
        if( iconData != null ) {
            if( !TextUtils.isEmpty(iconData.url) ) {
                
                RequestCreator creator = Picasso.get().load(iconData.url);
                // Picasso's centerCrop needs a target size, which the resize below supplies. The
                // image is scaled to fill the square and then cropped.
                creator.centerCrop();
                creator.resize(iconWidth, iconHeight);
                
                // A nonzero placeholder is shown at once and is also given to Picasso, so it stays
                // visible while the image loads.
                if( iconData.placeholderResId != 0 ) {
                    iconImageView.setImageResource(iconData.placeholderResId);
                    creator.placeholder(iconData.placeholderResId);
                }
                
                // Rounding is opt-in through ROUND_ICON_ARG, which defaults to false.
                if( getArguments() != null && getArguments().getBoolean("ROUND_ICON_ARG", false) ) {
                    creator.transform(new RoundIconTransformation());
                }
                
                creator.into(new IconLoadCallback(this));
            }
            else if( iconData.fallbackResId != 0 ) {
                iconImageView.setImageResource(iconData.fallbackResId);
            }
        }
        
        String searchLocation = details.title;
        titleTextView.setText(searchLocation);

        List<FieldData<String>> items = details.details;
        GridFieldRenderer gridFieldsRenderer = new GridFieldRenderer(
            detailsGridLayout,
            new ManagerTaskAdapter(this)
        );
        // Values in the details grid are aligned to the right.
        gridFieldsRenderer.defaultAlignment = GridLayout.RIGHT;
        gridFieldsRenderer.populateDetails(items);
        
        FieldData description = details.description;
        
        if( description != null ) {
            String label = "";

            // A zero nameResId leaves the label empty, and an empty label gets no colon.
            if( description.nameResId != 0 ) {
                ResourceProvider rp = ResourceProvider.getInstance();
                label = rp.getString(description.nameResId);
            }

            // Adds a colon unless the label is empty or already ends with one. "Notes" becomes
            // "Notes:", while "Notes:" is left as it is.
            label += TextUtils.isEmpty(label) || label.endsWith(":")
                ? ""
                : ":"
            ;
            
            descriptionPlainTextView.setText(label);
            // description.value must be a CharSequence for this cast to succeed.
            descriptionTextView.setText((CharSequence)description.value);
        }
    }

    public IconTitleDetailsFragment() {
        super();
    }
}
