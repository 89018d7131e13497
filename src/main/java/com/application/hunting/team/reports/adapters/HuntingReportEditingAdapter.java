/*
 * Drives the list in a hunting report editor, where the rows depend on the active tab. The AWARDS
 * tab shows shooting observations plus an add button, the USERS tab shows check lists of users and
 * dogs under select-all headers, and the WEATHER tab shows five weather fields. setActiveTab
 * rebuilds the row list for the chosen tab and calls notifyDataSetChanged. getItemViewType returns
 * the type stored on each ListItem, onCreateViewHolder picks a layout from the tab and that type,
 * and onBindViewHolder fills the holder from the same row. The holders edit the shared report
 * directly, and the check-box holders call setActiveTab again so the rows and select-all flags are
 * recomputed.
 */
package com.application.hunting.team.reports.adapters;

import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHHuntingReportMember;
import com.application.hunting.dao.EHUser;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.team.reports.HuntingReportEditingPresenter;
import com.application.hunting.team.reports.ReportInfoTabMenuHelper.ReportInfoTabBarEnum;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.application.hunting.team.reports.helpers.HuntingReportHelper.WeatherRowEnum;
import com.squareup.picasso.Picasso;

import contracts.HuntingReportEditingView;
import di.ServiceLocator;
import app.helpers.PlaceholderTarget;
import app.zalvotor.ui.ViewInflater;
import app.ui.adapters.ListItem;
import app.hunting.query.HuntingQueries;
import resources.ResourceProvider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class HuntingReportEditingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows of the USERS tab, in order: a users header (type 0), one row per user (type 3), a dogs
     * header (type 0), then one row per dog (type 2). The list is rebuilt by setActiveTab.
     */
    public ArrayList<ListItem> userRows;
    /**
     * Candidates for the hunter list. First comes a temporary EHUser for each report member
     * without an id, carrying only the name and a null id. Then come the users from
     * HuntingQueries.findAllUsers. Rows are matched against the report by id when present,
     * otherwise by full name.
     */
    public ArrayList<EHUser> users;
    /**
     * Dogs listed on the USERS tab. getItemCount and setActiveTab read this list, and its size
     * feeds allDogsSelected.
     */
    public ArrayList<EHDog> dogs;
    /**
     * Rows of the AWARDS tab: each shooting observation as type 1, followed by the add-animal
     * label as type 4.
     */
    public ArrayList<ListItem> awardRows;
    /**
     * Tab whose rows the adapter shows. It starts at AWARDS, so the constructor builds the award
     * rows first.
     */
    public ReportInfoTabBarEnum activeTab = ReportInfoTabBarEnum.AWARDS;
    public EHHuntingReport report = null;
    /**
     * Drives the users header check box. It stays null until setActiveTab builds the USERS tab.
     */
    public Boolean allUsersSelected;
    public Boolean allDogsSelected;
    public ResourceProvider resources = ResourceProvider.getInstance();
    public HuntingReportHelper reportHelper = HuntingReportHelper.getInstance();
    public HuntingReportEditingPresenter presenter = null;

    /**
     * Seeds users with the report's id-less members, so names entered by hand appear at the top of
     * the list ahead of stored users. It then builds the rows of the starting tab.
     */
    public HuntingReportEditingAdapter(EHHuntingReport report, HuntingReportEditingPresenter presenter) {

        super();

        ServiceLocator.getComponent();

        this.presenter = presenter;
        this.report = report;

        users = new ArrayList<>();

        // Add temp members
        for (EHHuntingReportMember m : report.getMembersWithoutId()) {
            EHUser u = new EHUser();
            u.setFullName(m.getFullName());
            users.add(u);
        }

        users.addAll(HuntingQueries.findAllUsers());

        // Builds awardRows for the default AWARDS tab and notifies the list.
        setActiveTab(activeTab);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (activeTab) {
            case AWARDS:
                if (viewType == 1) {
                    itemView =
                            ViewInflater.inflate(
                                    parent, R.layout.hunting_award_item, parent, false);
                    return new AwardViewHolder(itemView);
                } else if (viewType == 4) {
                    itemView =
                            ViewInflater.inflate(
                                    parent, R.layout.item_centered_button, parent, false);
                    return new ButtonViewHolder(itemView);
                }
                // other view types are created like the user rows
            case USERS:
                if (viewType == 0) {
                    // header
                    itemView =
                            ViewInflater.inflate(
                                    parent, R.layout.item_add_user_settings, parent, false);

                    return new SelectAllHeaderViewHolder(itemView);
                } else {
                    itemView =
                            ViewInflater.inflate(
                                    parent, R.layout.item_user_check_box, parent, false);

                    return new CheckableUserViewHolder(itemView);
                }
            // On WEATHER, getItemViewType returns -1, so the type is ignored and every row gets
            // the edit-weather layout.
            case WEATHER:
                itemView =
                        ViewInflater.inflate(parent, R.layout.item_edit_weather, parent, false);
                return new WeatherViewHolder(itemView);
            default:
        }

        // Reached only for a tab other than AWARDS, USERS and WEATHER.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        switch (activeTab) {
            case USERS:
                return 2 + dogs.size() + users.size();
            case AWARDS:
                return 1 + (report.getShootingObservations() != null
                        ? report.getShootingObservations().size()
                        : 0);
            case WEATHER:
                return 5; // see HuntingReportHelper.WeatherRowEnum
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (activeTab == ReportInfoTabBarEnum.AWARDS) {
            if (awardRows != null) return awardRows.get(position).type;
        } else if (activeTab == ReportInfoTabBarEnum.USERS) {
            if (userRows != null) return userRows.get(position).type;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (activeTab == ReportInfoTabBarEnum.AWARDS) {
            if (holder.getItemViewType() == 1) {
                AwardViewHolder awardViewHolder = (AwardViewHolder) holder;
                EHHuntingReportItem ri =
                        (EHHuntingReportItem) awardRows.get(position).item;

                // The callback reaches the presenter, and opens the item dialog only while the
                // presenter's view is attached.
                AwardViewHolder.EditingMode em =
                        new AwardViewHolder.EditingMode() {
                            @Override
                            public void editAward(EHHuntingReportItem reportItem) {
                                // Opens the tapped item in the item editor; its result comes back
                                // as an edit (3002).
                                if (presenter.isViewAttached()) {
                                    presenter.view.showReportItemDialog(reportItem);
                                }
                            }
                        };

                if (report.getId() != null)
                    awardViewHolder.bind(ri, true, em);
                else awardViewHolder.bind(ri, true, em);
            } else if (holder.getItemViewType() == 4) {
                // this is just button "+ Add animal"
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                String addAnimal = (String) awardRows.get(position).item;
                buttonViewHolder.itemButton.setText(addAnimal);

                // Both the button and its row are enabled only if EHLoginManager reports online at
                // bind time. A later connectivity change shows only after the row is bound again.
                buttonViewHolder.itemButton.setEnabled(EHLoginManager.getInstance().isOnline());
                buttonViewHolder.itemView.setEnabled(EHLoginManager.getInstance().isOnline());
            }
        } else if (activeTab == ReportInfoTabBarEnum.USERS) {
            if (holder.getItemViewType() == 0) {
                // header
                SelectAllHeaderViewHolder selectAllHeaderViewHolder = (SelectAllHeaderViewHolder) holder;
                //noinspection unchecked
                Pair<String, String> texts = (Pair<String, String>) userRows.get(position).item;
                // Position 0 of userRows is always the users header, so the other header row is
                // the dogs header. With 3 users, that is position 4.
                SelectAllHeaderType type = position == 0
                        ? SelectAllHeaderType.SELECT_ALL_USERS
                        : SelectAllHeaderType.SELECT_ALL_DOGS;
                selectAllHeaderViewHolder.bind(type, texts.first, texts.second);

                // The check state comes from the flags computed in setActiveTab, not from the
                // holder, so a recycled header shows the current value.
                selectAllHeaderViewHolder.allCheckBox.setChecked(
                        type == SelectAllHeaderType.SELECT_ALL_USERS
                                ? allUsersSelected
                                : allDogsSelected);
            } else if (holder.getItemViewType() == 2) {
                CheckableUserViewHolder userViewHolder = (CheckableUserViewHolder) holder;
                EHDog dog = (EHDog) userRows.get(position).item;

                // Dogs with an id are looked up in the report by id. Dogs without one are looked
                // up by name.
                Boolean selected = dog.getId() != null
                        ? report.isContainDog(dog.getId())
                        : report.isContainDog(dog.getName());

                userViewHolder.bind(dog, selected);
            } else if (holder.getItemViewType() == 3) {
                CheckableUserViewHolder userViewHolder = (CheckableUserViewHolder) holder;
                EHUser user = (EHUser) userRows.get(position).item;

                // The temporary users made in the constructor have a null id, so they are matched
                // to report members by full name.
                Boolean selected = user.getId() != null
                        ? report.isContainMember(user.getId())
                        : report.isContainMember(user.getFullName());

                userViewHolder.bind(user, selected);
            }
        } else if (activeTab == ReportInfoTabBarEnum.WEATHER) {
            WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
            // The title and value come from the helper, keyed by position. The same position
            // indexes WeatherRowEnum.values(), so the enum's first five constants must follow the
            // row order.
            Pair<String, String> wr = reportHelper.getWeatherRow(position, report);
            WeatherRowEnum wre = WeatherRowEnum.values()[position];
            // The listener captures wre, so each row writes its own field. Picked rows (type, wind
            // direction) call editWeather, and typed rows send text to applyWeatherValue.
            WeatherViewHolder.WeatherInputListener listener =
                    new WeatherViewHolder.WeatherInputListener() {
                        @Override
                        public void editWeather() {
                            if (presenter.isViewAttached()) {
                                ((HuntingReportEditingView) presenter.view).showWeatherSelectionDialog(wre);
                            }
                        }

                        @Override
                        public void onValueChanged(String value) {
                            applyWeatherValue(value, wre);
                        }
                    };
            weatherViewHolder.bind(listener, wre, wr.first, wr.second);
        }
    }

    /**
     * A null tab is ignored, and the current tab stays. Only the list for the new tab is rebuilt.
     * notifyDataSetChanged then rebinds every row. The click handlers call this after editing the
     * report, so the check marks and flags refresh.
     */
    public void setActiveTab(ReportInfoTabBarEnum activeTab) {
        if (activeTab == null) return;

        this.activeTab = activeTab;

        if (activeTab == ReportInfoTabBarEnum.AWARDS) {
            awardRows = new ArrayList<>();
            // Observations keep the report's order, and the button goes last. Example: 2
            // observations give rows 0 and 1 of type 1 and row 2 of type 4.
            for (EHHuntingReportItem ri : report.getShootingObservations()) {
                awardRows.add(new ListItem(ri, 1));
            }

            // add "+Add animal" button
            awardRows.add(new ListItem(resources.getString(R.string.add_animal), 4));
        } else if (activeTab == ReportInfoTabBarEnum.USERS) {
            userRows = new ArrayList<>();

            // add header for users
            Pair<String, String> texts = new Pair<>(
                    resources.getString(R.string.map_text_search_by_users),
                    resources.getString(R.string.add_all_users));
            userRows.add(new ListItem(texts, 0));

            for (EHUser user : users) {
                userRows.add(new ListItem(user, 3));
            }

            // add header for dogs
            texts = new Pair<>(
                    resources.getString(R.string.map_text_search_by_dogs),
                    resources.getString(R.string.add_all_dogs));
            userRows.add(new ListItem(texts, 0));

            for (EHDog dog : dogs) {
                userRows.add(new ListItem(dog, 2));
            }

            // Both flags compare counts only. With 3 dogs listed and 3 in the report the flag is
            // true. With no dogs listed it is false even though the report is empty.
            allDogsSelected = report.getDogs().size() >= dogs.size()
                    && dogs.size() != 0;

            allUsersSelected = report.getHunters().size() >= users.size()
                    && users.size() != 0;
        }

        notifyDataSetChanged();
    }

    /**
     * Writes one picked or typed value into the report field for its row. For numeric rows, an
     * empty string stores 0. Text that fails to parse is swallowed, and the field keeps its
     * previous value. For example, "-5" sets the temperature to -5, while "abc" leaves it
     * unchanged.
     */
    public void applyWeatherValue(String value, WeatherRowEnum type) {
        switch (type) {
            case WEATHER_TYPE:
                report.setWeather(value);
                break;
            case WEATHER_TEMPERATURE:
                try {
                    int temp =
                            value.length() == 0
                                    ? 0
                                    : Integer.parseInt(value);

                    report.setTemperature(temp);
                } catch (Exception ignored) {
                }
                break;
            case WEATHER_WIND_DIRECTION:
                report.setWindDirection(value);
                break;
            case WEATHER_AIR_PRESSURE:
                try {
                    long pressure =
                            value.length() == 0
                                    ? 0
                                    : Long.parseLong(value);

                    report.setAirPressure(pressure);
                } catch (Exception ignored) {
                }
                break;
            case WEATHER_WIND_SPEED:
                try {
                    // Parsing uses the device locale, so its decimal separator is accepted to
                    // match the decimal input type. In a comma locale, "3,5" gives 3.5.
                    // NumberFormat.parse stops at the first character it cannot use, so "12a"
                    // gives 12.
                    NumberFormat nf = java.text.NumberFormat.getNumberInstance(Locale.getDefault());
                    float speed =
                            value.length() == 0
                                    ? 0
                                    : nf.parse(value).floatValue();

                    report.setWindSpeed(speed);
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tells a header holder whether its add button and select-all box act on hunters or on dogs.
     */
    public enum SelectAllHeaderType {
        SELECT_ALL_USERS, SELECT_ALL_DOGS
    }

    public final class SelectAllHeaderViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ViewGroup headerLayout;
        public Button addButton;
        public TextView titleTextView;
        public SelectAllHeaderType selectAllType;
        public ViewGroup selectAllLayout;
        public TextView allTextView;
        public CheckBox allCheckBox;

        public SelectAllHeaderViewHolder(View itemView) {
            super(itemView);

            titleTextView =
                    itemView.findViewById(R.id.title_text_view);
            addButton =
                    itemView.findViewById(R.id.add_button);
            headerLayout =
                    itemView.findViewById(R.id.header_layout);
            selectAllLayout =
                    itemView.findViewById(R.id.select_all_layout);
            allCheckBox =
                    itemView.findViewById(R.id.all_check_box);
            allTextView =
                    itemView.findViewById(R.id.all_text_view);

            // All four views share this listener, and onClick tells them apart by view id.
            headerLayout.setOnClickListener(this);
            addButton.setOnClickListener(this);
            selectAllLayout.setOnClickListener(this);
            allCheckBox.setOnClickListener(this);
        }

        /**
         * Stores the header type for onClick. onBindViewHolder sets the check state right after
         * this call.
         */
        private void bind(SelectAllHeaderType selectAllType,
                          String title,
                          String buttonText) {
            this.selectAllType = selectAllType;
            titleTextView.setText(title);
            allTextView.setText(buttonText);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == headerLayout.getId()
                    || v.getId() == addButton.getId()) {
                Boolean forUsers = selectAllType == SelectAllHeaderType.SELECT_ALL_USERS;
                if (presenter.isViewAttached()) {
                    ((HuntingReportEditingView) presenter.view).showEnterNameDialog(forUsers);
                }
            } else if (v.getId() == selectAllLayout.getId()
                    || v.getId() == allCheckBox.getId()) {
                if (v.getId() != allCheckBox.getId())
                    allCheckBox.setChecked(!allCheckBox.isChecked());

                // Hunters are cleared and rebuilt. When checked, every user is copied in as a
                // member with the report id, user id and name. When unchecked, only users matching
                // the booking owner by id or by name are kept, so the owner is never dropped.
                if (selectAllType == SelectAllHeaderType.SELECT_ALL_USERS) {
                    report.getHunters().clear();

                    if (allCheckBox.isChecked()) {
                        for (EHUser u : users) {
                            EHHuntingReportMember m = new EHHuntingReportMember();
                            m.setReportId(report.getId());
                            m.setId(u.getId());
                            m.setFullName(u.getFullName());

                            report.getHunters().add(m);
                        }
                    } else if (report.getBookingOwnerId() != null
                            || report.getBookingOwnerName() != null) {
                        for (EHUser u : users) {
                            if ((u.getId() != null && u.getId().equals(report.getBookingOwnerId()))
                                    || u.getFullName().equals(report.getBookingOwnerName())) {

                                EHHuntingReportMember m = new EHHuntingReportMember();
                                m.setReportId(report.getId());
                                m.setId(u.getId());
                                m.setFullName(u.getFullName());

                                report.getHunters().add(m);
                            }
                        }
                    }
                } else {
                    // Dogs follow the same rebuild, but with no owner rule, so unchecking leaves
                    // the report with no dogs.
                    report.getDogs().clear();

                    if (allCheckBox.isChecked()) {
                        for (EHDog d : dogs) {
                            EHHuntingReportDog dog = new EHHuntingReportDog();
                            dog.setReportId(report.getId());
                            dog.setId(d.getId());
                            dog.setName(d.getName());

                            report.getDogs().add(dog);
                        }
                    }
                }

                // Rebuilds the USERS rows so the row check marks and both flags follow the new
                // lists.
                setActiveTab(activeTab);
            }
        }
    }

    /**
     * One checkable row serving either an EHUser or an EHDog. participant holds whichever was
     * bound last, and onClick branches on its type.
     */
    public final class CheckableUserViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public Object participant;
        public CheckBox checkBox;
        public ImageView imageView;
        /**
         * Kept so the next bind can cancel a pending load, so a recycled row never gets a late
         * picture of its previous participant. It also holds the target strongly, since Picasso
         * keeps only weak references to targets.
         */
        private PlaceholderTarget imageTarget;
        public TextView textView;

        public CheckableUserViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.user_check_box);
            imageView = itemView.findViewById(R.id.user_image_view);
            textView = itemView.findViewById(R.id.user_text_view);

            ViewGroup rootLayout =
                    itemView.findViewById(R.id.user_check_box_root_layout);
            rootLayout.setOnClickListener(this);

            checkBox.setOnClickListener(this);
        }

        /**
         * Reads the thumbnail and the label from whichever type was passed. For any other type
         * both stay null.
         */
        public void bind(Object participant, Boolean selected) {
            this.participant = participant;
            String imageUrl = null;
            String fullName = null;

            if (participant instanceof EHUser) {
                EHUser user = (EHUser) participant;
                imageUrl = user.getThumbnailUrl();
                fullName = user.getFullName();
            } else if (participant instanceof EHDog) {
                EHDog dog = (EHDog) participant;
                imageUrl = dog.getThumbnailUrl();
                fullName = dog.getName();
            }

            textView.setText(fullName);
            checkBox.setChecked(selected);

            if (imageTarget != null)
                Picasso.get().cancelRequest(imageTarget);
            // With no thumbnail URL, a default drawable for dogs or people is set at once and no
            // load starts.
            if (imageUrl == null || imageUrl.length() == 0) {
                // no user or dog image, set default
                if (participant instanceof EHDog) {
                    imageView.setImageResource(R.drawable.dog);
                } else {
                    imageView.setImageResource(R.drawable.avatar_icon);
                }
            } else {
                imageTarget = new PlaceholderTarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                                imageView.setImageBitmap(bitmap);
                            }
                        };
                Picasso.get()
                        .load(imageUrl)
                        .into(imageTarget);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != checkBox.getId())
                checkBox.setChecked(!checkBox.isChecked());

            if (participant instanceof EHUser) {
                EHUser user = (EHUser) participant;

                if (checkBox.isChecked()) {
                    // need to add
                    Boolean contains = user.getId() != null
                            ? report.isContainMember(user.getId())
                            : report.isContainMember(user.getFullName());

                    if (!contains) {
                        EHHuntingReportMember member = new EHHuntingReportMember();
                        member.setId(user.getId());
                        member.setFullName(user.getFullName());

                        report.getHunters().add(member);
                    }
                } else {
                    // A user can be removed only if it matches the booking owner by neither id nor
                    // name. For the owner, the box is forced back on and the report is left
                    // unchanged.
                    if ((user.getId() == null || !user.getId().equals(report.getBookingOwnerId()))
                            && !user.getFullName().equals(report.getBookingOwnerName())) {

                        // need to remove
                        if (user.getId() != null)
                            report.removeMemberById(user.getId());
                        else
                            report.removeMemberByName(user.getFullName());
                    } else {
                        // this can't be deselected
                        checkBox.setChecked(true);
                    }
                }
            } else if (participant instanceof EHDog) {
                EHDog dog = (EHDog) participant;

                if (checkBox.isChecked()) {
                    // need to add
                    EHHuntingReportDog d = new EHHuntingReportDog();
                    d.setId(dog.getId());
                    d.setName(dog.getName());

                    report.getDogs().add(d);
                } else {
                    // need to remove
                    if (dog.getId() != null) {
                        report.removeDogById(dog.getId());
                    } else report.removeDogByName(dog.getName());
                }
            }

            // Rebuilds the rows so the select-all header reflects the new membership.
            setActiveTab(activeTab);
        }
    }

    /**
     * Add report item
     */
    public final class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button itemButton;

        /**
         * Both the row and the button route to onClick, so the whole row is tappable.
         */
        public ButtonViewHolder(View itemView) {
            super(itemView);
            itemButton = itemView.findViewById(R.id.item_button);
            itemView.setOnClickListener(this);
            itemButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Long reportId = report.getId();
            if (presenter.isViewAttached()) {
                ((HuntingReportEditingView) presenter.view).onReportItemClick(reportId, null);
            }
        }
    }

    /**
     * Being static, this holder uses no adapter state. It reaches the report only through its
     * listener.
     */
    public final static class WeatherViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView titleTextView;
        public TextView valueTextView;
        public WeatherInputListener listener;

        public WeatherRowEnum rowType;

        /**
         * Kept so bind can detach it before setting text. Otherwise setText on a recycled row
         * would fire the old row's watcher and write the new text into the wrong field.
         */
        private TextWatcher valueWatcher;

        public WeatherViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            valueTextView = (TextView) itemView.findViewById(R.id.value_text_view);

            valueTextView.setOnClickListener(this);
        }

        /**
         * Order matters: the old watcher is removed, the text is set, and only then is a new
         * watcher added, so text set in code is not reported as an edit.
         */
        private void bind(WeatherInputListener listener, WeatherRowEnum rowType, String title, String value) {
            if (valueWatcher != null) {
                valueTextView.removeTextChangedListener(valueWatcher);
                valueWatcher = null;
            }

            this.listener = listener;

            this.rowType = rowType;

            titleTextView.setText(title);
            valueTextView.setText(value);

            // Weather type and wind direction cannot be typed. They get no keyboard, and onClick
            // opens the selection dialog instead. Wind speed accepts decimals, while temperature
            // and pressure accept signed whole numbers.
            if (rowType == WeatherRowEnum.WEATHER_TYPE
                    || rowType == WeatherRowEnum.WEATHER_WIND_DIRECTION) {
                // readonly
                valueTextView.setInputType(InputType.TYPE_NULL);
            } else {
                if (rowType == WeatherRowEnum.WEATHER_WIND_SPEED) {
                    valueTextView.setInputType(
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    valueTextView.setInputType(
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }

                valueTextView.setEms(1);

                // A watcher is attached only for typed rows, and only after the value is set.
                valueWatcher = new CommentTextWatcher(this);
                valueTextView.addTextChangedListener(valueWatcher);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == valueTextView.getId() &&
                    listener != null
                    && (rowType == WeatherRowEnum.WEATHER_TYPE
                    || rowType == WeatherRowEnum.WEATHER_WIND_DIRECTION)) {
                listener.editWeather();
            }
        }

        /**
         * editWeather serves the picked rows, and onValueChanged serves the typed ones.
         */
        public interface WeatherInputListener {
            void editWeather();

            /**
             * A typed value of a numeric weather row.
             */
            void onValueChanged(String value);
        }
    }
}
