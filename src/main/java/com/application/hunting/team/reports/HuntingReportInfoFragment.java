/*
 * Shows and edits one hunting report. onCreate builds a HuntingReportEditingPresenter from an
 * optional report id and attaches this fragment as its view. bindReport, setReport and
 * setupTeamUnionSwitch fill the form and adapters, and getReport writes the form back into the
 * same EHHuntingReport held by the editing adapter. Name, date and report-item dialogs return
 * through onActivityResult, where the request code chooses which list of that report changes
 * before the active tab is redrawn. The save menu item validates the collected report and sends it
 * through the presenter's API service as a create or an update, with dates moving between form
 * text in UTC and Unix seconds on the report.
 */
package com.application.hunting.team.reports;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.AnimalListAdapter;
import app.map.BaseFragment;
import editing.FieldClickListener;
import editing.FieldFocusListener;
import callbacks.ReportCreateCallback;
import callbacks.ReportUpdateCallback;
import reportevents.ReportItemEvent;
import app.helpers.JsonParser;
import app.helpers.KeyboardUtils;
import app.helpers.ToolbarMenuUtils;
import resources.ResourceProvider;
import app.hunting.query.HuntingQueries;
import di.ServiceLocator;
import contracts.HuntingReportEditingView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHHuntingReportMember;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dialogs.SimpleDateDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleEnterTextDialog;
import com.application.hunting.dialogs.SimpleSelectionRowDialog;
import com.application.hunting.team.calendar.enums.DateInputField;
import com.application.hunting.team.reports.adapters.HuntingReportEditingAdapter;
import com.application.hunting.team.reports.enums.EditHuntingReportInputError;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.application.hunting.utils.EHDateUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

public class HuntingReportInfoFragment extends BaseFragment implements HuntingReportEditingView {
    public static final String CLASS_NAME = HuntingReportInfoFragment.class.getName();

    public EditText descriptionEditText, titleEditText, startDateEditText, endDateEditText, huntTypeEditText;
    public RecyclerView reportItemsRecyclerView,selectedGamesRecyclerView;
    public Spinner huntTypeSpinner;
    public TextView errorTitleView, errorStartDateView, errorHuntTypeView;
    public TextView warningTextView;

    public SwitchCompat showInTeamUnionSwitch;

    public ImageButton huntTypeButton;

    /**
     * Shared helper that supplies the hunt type names for the spinner and the weather and wind
     * direction labels for the selection dialog.
     */
    public HuntingReportHelper huntingReportHelper = HuntingReportHelper.getInstance();
    public HuntingReportEditingPresenter presenter;
    /**
     * Null until bindReport runs. Its report field is the object that getReport fills and
     * onActivityResult edits, which is why every dialog result checks it for null first.
     */
    public HuntingReportEditingAdapter editingAdapter;
    /**
     * Created in bindReport from the report's hunt items; getSelectedAnimals returns its list,
     * which is sent along with the report on save.
     */
    public AnimalListAdapter animalsAdapter;
    /**
     * Set to true by showFieldError whenever a validation message is shown.
     */
    public boolean hasInputError = false;

    /**
     * Stays null until onCreateOptionsMenu runs, and onReportUpdated refreshes the save item only
     * once it is set.
     */
    public Menu optionsMenu;
    /**
     * Parses the JSON report items returned by the item dialog under request codes 3001 and 3002.
     */
    public JsonParser jsonHelper = new JsonParser();

    public HuntingReportInfoFragment() {
        ServiceLocator.getComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hunting_report_create, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One click listener and one focus listener are shared by the date fields, the hunt type
        // button and the intended-hunt button, and each receives this fragment.
        FieldClickListener clickListener = new FieldClickListener(this);
        FieldFocusListener focusListener = new FieldFocusListener(this);

        titleEditText = getView().findViewById(R.id.title_value);
        startDateEditText = getView().findViewById(R.id.start_date_edit_text);
        startDateEditText.setOnClickListener(clickListener);
        startDateEditText.setOnFocusChangeListener(focusListener);
        endDateEditText = getView().findViewById(R.id.end_date_edit_text);
        endDateEditText.setOnClickListener(clickListener);
        endDateEditText.setOnFocusChangeListener(focusListener);
        huntTypeSpinner = getView().findViewById(R.id.hunt_type_value_spinner);
        huntTypeButton = getView().findViewById(R.id.hunt_type_button);
        huntTypeButton.setOnClickListener(clickListener);
        huntTypeButton.setOnFocusChangeListener(focusListener);
        huntTypeEditText = getView().findViewById(R.id.hunt_type_edit_text);
        TextView huntIntendedTextView = getView().findViewById(R.id.hunt_intended_text_view);
        Button huntIntendedButton = getView().findViewById(R.id.hunt_intended_button);
        huntIntendedButton.setOnClickListener(clickListener);
        selectedGamesRecyclerView = getView().findViewById(R.id.selected_games_recycler_view);
        descriptionEditText = getView().findViewById(R.id.description_value);
        showInTeamUnionSwitch = getView().findViewById(R.id.show_in_team_union_value);

        reportItemsRecyclerView = getView().findViewById(R.id.report_items_recycler_view);

        errorTitleView = getView().findViewById(R.id.error_title_text_view);
        errorStartDateView = getView().findViewById(R.id.error_start_date_text_view);
        errorHuntTypeView = getView().findViewById(R.id.error_hunt_type_text_view);
        warningTextView = getView().findViewById(R.id.warning_text_view);

        // With no input type the date fields take no typed text, so their values change only
        // through the attached listeners and the picked-date path in onActivityResult.
        startDateEditText.setInputType( InputType.TYPE_NULL);
        endDateEditText.setInputType(InputType.TYPE_NULL);

        final TabLayout tabLayout = getView().findViewById(R.id.report_tab_layout);
        ReportInfoTabMenuHelper tabSelectionHelper = new ReportInfoTabMenuHelper(tabLayout, new ReportTabSelectionHandler(this));
        // The tab bar reports selections to a ReportTabSelectionHandler built on this fragment;
        // the comments tab is then hidden on this screen.
        tabSelectionHelper.refreshTabIcons();

        final View commentsTabView = tabSelectionHelper.getTabView(ReportInfoTabMenuHelper.ReportInfoTabBarEnum.COMMENTS.ordinal());
        if (commentsTabView != null) {
            commentsTabView.setVisibility(View.GONE);
        }

        this.presenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs are ignored entirely, so no field or list changes unless the result is
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {

            // Date pickers are recognised first through DateInputField. A START or END result
            // returns immediately, and any other request code falls through to the switch below.
            DateInputField dateinputfield = DateInputField.fromRequestCode(requestCode);
            if (dateinputfield != null) {
                DateTime pickedDate = (DateTime) data.getSerializableExtra(SimpleDateDialog.EXTRA_PICKED_DATE);
                DateTimeFormatter dtf = EHDateUtils.localizedDateFormatter();
                // The picked date is formatted in UTC, the same zone getReport assumes when it
                // parses the text back with parseUtcDateTime.
                String dateTimeString = EHDateUtils.formatDateTime(pickedDate, dtf.withZone(DateTimeZone.UTC));
                switch (dateinputfield) {
                    case START:
                        startDateEditText.setText(dateTimeString);
                        return;
                    case END:
                        endDateEditText.setText(dateTimeString);
                        return;
                    default:
                        break;
                }
            }
            // The remaining request codes are 0 for a hunter name and 1 for a dog name (both set
            // by showEnterNameDialog), 3001 to add a report item, 3002 to replace one, and 3003 to
            // remove one.
            switch (requestCode) {
                // Code 1 adds a dog typed in by name. Removing all child views before setActiveTab
                // makes the recycler rebuild its rows from the changed lists.
                case 1:
                    String userName = (String) data.getSerializableExtra(SimpleEnterTextDialog.EXTRA_ENTER_TEXT);
                    if(editingAdapter != null){
                        //clear recycler
                        reportItemsRecyclerView.removeAllViews();

                        //add report dog
                        EHDog dog = new EHDog();
                        dog.setName(userName);
                        // The dog goes to position 0 both in the adapter's dog list and in the
                        // report's dog list, so the newest name appears first in each. This
                        // matches bindReport, which also puts id-less report dogs ahead of the
                        // given dogs.
                        editingAdapter.dogs.add(0, dog);
                        EHHuntingReportDog reportDog = new EHHuntingReportDog();
                        reportDog.setName(dog.getName());
                        editingAdapter.report.getDogs().add(0, reportDog);
                        editingAdapter.setActiveTab(editingAdapter.activeTab);
                    }

                    break;
                // Code 0 does the same for a hunter. A new EHUser goes at index 0 of the adapter
                // users, and a member with the same full name goes at index 0 of the report's
                // hunters.
                case 0:
                    String name = (String) data.getSerializableExtra(SimpleEnterTextDialog.EXTRA_ENTER_TEXT);
                    if(editingAdapter != null){
                        //clear recycler
                        reportItemsRecyclerView.removeAllViews();
                        //add report hunter
                        EHUser user = new EHUser();
                        user.setFullName(name);
                        editingAdapter.users.add(0, user);
                        EHHuntingReportMember member = new EHHuntingReportMember();
                        member.setFullName(user.getFullName());
                        editingAdapter.report.getHunters().add(0, member);
                        editingAdapter.setActiveTab(editingAdapter.activeTab);

                    }
                    break;

                // The item arrives as a JSON string and is appended to the end of the shooting
                // observations. If parsing gives null, nothing is added and the tab is not
                // redrawn.
                case 3001:
                    String reportItemAddJson = (String)data.getSerializableExtra(HuntingReportItemCreateFragment.REPORT_ITEM_EXTRA);
                    EHHuntingReportItem reportItemAdd = jsonHelper.fromJson(reportItemAddJson, EHHuntingReportItem.class);
                    if(editingAdapter != null){
                        //clear recycler
                        reportItemsRecyclerView.removeAllViews();

                        if (reportItemAdd != null) {
                            editingAdapter.report.getShootingObservations().add(reportItemAdd);
                            editingAdapter.setActiveTab(editingAdapter.activeTab);
                        }
                    }
                    break;

                case 3002:
                    String reportItemEditJson = (String)data.getSerializableExtra(HuntingReportItemCreateFragment.REPORT_ITEM_EXTRA);
                    EHHuntingReportItem reportItemEdit = jsonHelper.fromJson(reportItemEditJson, EHHuntingReportItem.class);
                    if(editingAdapter != null){
                        //clear recycler
                        reportItemsRecyclerView.removeAllViews();

                        // A replacement is added only when an item with the same creating id was
                        // found and removed. The edited item then moves to the end of the list
                        // instead of keeping its old position.
                        if (reportItemEdit != null
                                && editingAdapter.report.removeReportItemByCreationId(reportItemEdit.getCreatingId())) {
                            editingAdapter.report.getShootingObservations().add(reportItemEdit);
                            editingAdapter.setActiveTab(editingAdapter.activeTab);
                        }
                    }
                    break;

                case 3003:
                    // Code 3003 carries only the creating id of the item to drop. The tab is
                    // redrawn only when removal reports that a match was found.
                    Long reportItemRemove = (Long)data.getSerializableExtra(HuntingReportItemCreateFragment.ITEM_CREATE_ID_EXTRA);
                    if(editingAdapter != null){
                        //clear recycler
                        reportItemsRecyclerView.removeAllViews();

                        if (editingAdapter.report.removeReportItemByCreationId(reportItemRemove)) {
                            editingAdapter.setActiveTab(editingAdapter.activeTab);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A report id in the arguments means an existing report is edited. Without it the id stays
        // null, and on save the report is sent as a create.
        Bundle bundle = getArgumentsOrCreate();
        Long huntingReportId = null;
        if(bundle.containsKey("HUNTING_REPORT_ID_ARG")) {
            huntingReportId = (Long) bundle.getLong("HUNTING_REPORT_ID_ARG");
        }
        presenter = new HuntingReportEditingPresenter(huntingReportId);
        // Attaching with the fragment lifecycle must happen here, before any view method can be
        // called on this fragment.
        presenter.attach(this, getLifecycle());
    }

    @Override
    public void showInputError(EditHuntingReportInputError inputError) {
        switch (inputError) {
            case EMPTY_TITLE:
                showFieldError(this.titleEditText, this.errorTitleView);
                break;

            case START_LATER_THAN_END:
                showFieldError(this.startDateEditText, this.errorStartDateView);
                break;

            case EMPTY_HUNT_TYPE:
                showFieldError(this.huntTypeSpinner, this.errorHuntTypeView);
                break;
        }
    }

    /**
     * Marks the form as invalid, moves focus to the offending field and shows that field's message
     * view.
     */
    public void showFieldError(View fieldView, View errorView) {
        this.hasInputError = true;
        fieldView.requestFocus();
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrors() {
        // All three message views are hidden before each save attempt, so only the first failing
        // rule found by that attempt stays visible.
        TextView[] errorViews = {this.errorTitleView, this.errorStartDateView, this.errorHuntTypeView};
        for (TextView errorView : errorViews) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWeatherSelectionDialog(final HuntingReportHelper.WeatherRowEnum weatherRowEnum) {
        List<String> labels;
        // Wind direction rows list direction labels. Every other weather row lists the strings of
        // the resource ids in getWeatherResources, in the map's value iteration order.
        if (weatherRowEnum == HuntingReportHelper.WeatherRowEnum.WEATHER_WIND_DIRECTION) {
            labels = this.huntingReportHelper.getDirectionLabels();
        } else {
            Map<String, Integer> weatherTypes = this.huntingReportHelper.getWeatherResources();
            labels = new ArrayList<>();
            for (Integer labelResId : weatherTypes.values()) {
                labels.add(this.huntingReportHelper.resourceHelper.getString(labelResId.intValue()));
            }
        }
        // The contract records this fragment and the row kind; the overriding onClickAt does
        // nothing with the picked position.
        SimpleSelectionRowDialog rowDialog = new SimpleSelectionRowDialog(labels, new ReportSelectionContract(this, weatherRowEnum) {
            @Override
            public void onClickAt(int pos) {
            }
        });
        rowDialog.show(this.getActivity().getSupportFragmentManager(), SimpleSelectionRowDialog.TAG);
    }

    @Override
    public void showEnterNameDialog(Boolean isUser) {
        // A dialog already registered under the tag is shown again as it is. Only a newly built
        // one gets its arguments and target, so an existing dialog keeps its original request
        // code.
        FragmentManager manager = this.getFragmentManager();
        String tag = SimpleEnterTextDialog.TAG + "_HuntingReportEnterName";
        if (manager != null) {
            DialogFragment dialog = (SimpleEnterTextDialog) manager.findFragmentByTag(tag);
            if (dialog == null) {
                String title = this.getString(R.string.text_by_name);
                String okButtonText = this.getString(R.string.ok_button);
                String cancelButtonText = this.getString(R.string.cancel_button);
                SimpleEnterTextDialog enterTextDialog = new SimpleEnterTextDialog();
                Bundle dialogArgs = SimpleDialog.createArguments(title, "", okButtonText, cancelButtonText, -1);
                dialogArgs.putSerializable("TEXT", "");
                enterTextDialog.setArguments(dialogArgs);
                // Request code 0 marks a hunter name and 1 a dog name; onActivityResult relies on
                // these same numbers to pick which list to extend.
                int code = 0;
                if (!isUser) {
                    code = 1;
                }
                enterTextDialog.setTargetFragment(this, code);
                dialog = enterTextDialog;
            }
            dialog.show(manager, tag);
        }
    }

    @Override
    public List<EHAnimal> getSelectedAnimals() {
        return animalsAdapter.animals;
    }

    @Override
    public EHHuntingReport getReport() {
        // No copy is made: the form values are written into the adapter's own report object, which
        // is then returned.
        EHHuntingReport report = editingAdapter.report;
        report.setTitle(titleEditText.getText().toString());
        report.setText(descriptionEditText.getText().toString());
        // The team-union flag is read from the switch only for a logged-in user and only when the
        // booking is not already shared. Otherwise the value already on the report is left as it
        // is.
        if(presenter.hasUser && !presenter.report.isShareBookingToTU())
            report.setShowInTeamUnion(showInTeamUnionSwitch.isChecked());

        // The spinner is visible only when bindReport matched the hunt type to a known name.
        // Otherwise the free-text field holds the hunt type instead.
        if(huntTypeSpinner.getVisibility() == View.VISIBLE) {
            //pokud je typ lovu ze seznamu
            Integer position = huntTypeSpinner.getSelectedItemPosition();
            List<EHHuntType> huntTypes = HuntingQueries.findAllHuntTypes();
            EHHuntType huntType;
            // A position past the end of findAllHuntTypes gives an empty hunt type. For example,
            // position 5 with 5 types fails 5 > 4 and sets "", which save then rejects as
            // EMPTY_HUNT_TYPE. The spinner position is used as an index into that list, so it
            // relies on getHuntTypeNames listing types in the same order.
            if (position.intValue() > huntTypes.size() - 1) {
                huntType = null;
            } else {
                huntType = huntTypes.get(position);
            }

            if(huntType != null){
                report.setHuntType(huntType.getId());
            }else{
                report.setHuntType("");
            }
        } else {
            //pokud je typ lovu napsany v editText
            report.setHuntType(huntTypeEditText.getText().toString());
        }
        String startDate = startDateEditText.getText().toString();
        // An empty date field leaves the report's existing date unchanged rather than clearing it.
        if (startDate.length() != 0) {
            DateTime dateTime = EHDateUtils.parseUtcDateTime(startDate);
            report.setStartDate(EHDateUtils.toUnixSeconds(dateTime));
        }
        String endDate = endDateEditText.getText().toString();
        if (endDate.length() != 0) {
            DateTime dateTime = EHDateUtils.parseUtcDateTime(endDate);
            report.setEndDate(EHDateUtils.toUnixSeconds(dateTime));
        }

        return report;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        resourceProvider.translateMenu(menu);
        this.optionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the save action's default state, passing true and the current online state.
        ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_save, true, isOnline());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // This local variable hides the field of the same name, but both point to the same
                // presenter.
                HuntingReportEditingPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    EHHuntingReport report = presenter.view.getReport();
                    List<EHAnimal> animals = ((HuntingReportEditingView) presenter.view).getSelectedAnimals();
                    presenter.view.hideErrors();
                    EditHuntingReportInputError inputError;
                    // The rules are checked in order and the first failure wins. A report with an
                    // empty title and a start after its end shows only the title error. The date
                    // rule applies only when both dates are set.
                    if (TextUtils.isEmpty(report.getTitle())) {
                        inputError = EditHuntingReportInputError.EMPTY_TITLE;
                    } else if (report.getStartDate() != null && report.getEndDate() != null
                            && report.getStartDate() > report.getEndDate()) {
                        inputError = EditHuntingReportInputError.START_LATER_THAN_END;
                    } else if (TextUtils.isEmpty(report.getHuntType())) {
                        inputError = EditHuntingReportInputError.EMPTY_HUNT_TYPE;
                    } else {
                        inputError = null;
                    }
                    if (inputError != null) {
                        presenter.view.showInputError(inputError);
                    } else {
                        Long reportId = presenter.reportId;
                        // A null report id means the report is new, and saveReport gets TRUE. An
                        // existing report gets its id set and FALSE.
                        if (reportId == null) {
                            // new report
                            if (presenter.createCallback != null) {
                                presenter.createCallback.cancel();
                            }
                            presenter.createCallback = new ReportCreateCallback(presenter, report);
                            presenter.onShowLoading();
                            presenter.apiService.saveReport(report, animals, Boolean.TRUE, presenter.createCallback);
                        } else {
                            // existing report
                            report.setId(reportId);
                            if (presenter.updateCallback != null) {
                                presenter.updateCallback.cancel();
                            }
                            presenter.updateCallback = new ReportUpdateCallback(presenter);
                            presenter.onShowLoading();
                            presenter.apiService.saveReport(report, animals, Boolean.FALSE, presenter.updateCallback);
                        }
                    }
                }
                // The save item is reported as handled even when no view is attached and nothing
                // is sent.
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user, the bottom bar is shown and the action
        // bar title is set again.
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(getString(R.string.hunting_report_info));
        }
    }

    @Override
    public void onReportItemClick(Long huntingReportId, Long reportItemId) {
        // Item clicks are not handled here; they are posted on the application event bus as a
        // ReportItemEvent.
        EasyhuntApp.eventBus.post(new ReportItemEvent(huntingReportId, reportItemId));
    }

    @Override
    public void onReportUpdated() {
        // The save item is refreshed only after the options menu exists. The item list is
        // refreshed only while the awards tab is active.
        if (this.optionsMenu != null) {
            ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_save, true, isOnline());
        }
        HuntingReportEditingAdapter adapter = this.editingAdapter;
        if (adapter != null && adapter.activeTab == ReportInfoTabMenuHelper.ReportInfoTabBarEnum.AWARDS) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCreateReportError(String errorMessage) {
        String title = getString(R.string.error_create_report_failed_title);
        // A null or empty message from the server falls back to the generic error text. The
        // keyboard is hidden first so the dialog is not covered.
        String message = TextUtils.isEmpty(errorMessage) ? getString(R.string.error_generic_message)
                : errorMessage;
        KeyboardUtils.hideKeyboard(getActivity());
        showDialog(title, message);
    }

    @Override
    public void setupTeamUnionSwitch() {
        showInTeamUnionSwitch.setVisibility(presenter.hasUser ? View.VISIBLE : View.GONE);
        if (presenter.hasUser) {
            // The resource uses "%@" as its placeholder, which is turned into "%s" so
            // String.format can insert the user name.
            String format = ResourceProvider.getInstance().getString(R.string.show_in_GMA).replace("%@", "%s");
            boolean shareBookingToTU = presenter.report.isShareBookingToTU();
            showInTeamUnionSwitch.setText(String.format(format, presenter.userName));
            // A report whose booking is shared to the team union always shows the switch on and
            // locked. getReport then skips reading the switch.
            showInTeamUnionSwitch.setChecked(shareBookingToTU || presenter.report.isShowInTU());
            showInTeamUnionSwitch.setEnabled(!shareBookingToTU);
        }
    }

    @Override
    public void bindReport(EHHuntingReport report, List<EHDog> dogs) {
        this.titleEditText.setText(report.getTitle());
        long startDate = report.getStartDate();
        // Dates are stored as Unix seconds and multiplied into milliseconds for DateTime. The
        // 1000L keeps the product in long, so 1700000000 s becomes 1700000000000 ms instead of
        // overflowing int. Both dates are unboxed here, so a bound report must carry a start and
        // an end date.
        // They are written in UTC, like picked dates, so that getReport reads them back with
        // parseUtcDateTime.
        DateTimeFormatter utcFormatter = EHDateUtils.localizedDateFormatter().withZone(DateTimeZone.UTC);
        this.startDateEditText.setText(EHDateUtils.formatDateTime(new DateTime(startDate * 1000L), utcFormatter));
        long endDate = report.getEndDate();
        this.endDateEditText.setText(EHDateUtils.formatDateTime(new DateTime(endDate * 1000L), utcFormatter));

        // The hunt type is looked up by id, and that type's name is then searched for among the
        // spinner names. For example, an id with no stored type, or a name missing from the list,
        // leaves index at -1.
        String startHuntType = report.getHuntType();
        List<String> huntTypeNames = huntingReportHelper.getHuntTypeNames();
        this.huntTypeSpinner.setAdapter(new ArrayAdapter(this.getContext(), R.layout.spinner_item_view, huntTypeNames));
        List<String> allHuntTypeNames = HuntingReportHelper.getInstance().getHuntTypeNames();
        int index = -1;
        if (startHuntType != null) {
            EHHuntType huntType = HuntingQueries.findHuntTypeById(startHuntType);
            if (huntType != null) {
                for (int i = 0; i < allHuntTypeNames.size(); i++) {
                    if (allHuntTypeNames.get(i).equals(huntType.getName())) {
                        index = i;
                        break;
                    }
                }
            }
        }
        //show hunt type editText instead of spinner
        if(index == -1){
            // INVISIBLE hides the spinner but keeps its space in the layout. The free-text field
            // then shows the raw stored hunt type, and getReport picks the source from this
            // visibility.
            this.huntTypeSpinner.setVisibility(View.INVISIBLE);
            this.huntTypeEditText.setText(startHuntType);
        } else {
            this.huntTypeEditText.getText().clear();
            this.huntTypeSpinner.setVisibility(View.VISIBLE);
            this.huntTypeSpinner.setSelection(index);
        }

        this.descriptionEditText.setText(report.getText());

        // Reports linked to a booking (a non-null, non-zero booking id) have their title and both
        // dates disabled and drawn with a gray border.
        if (report.getBookingId() != null && report.getBookingId() != 0) {
            titleEditText.setEnabled(false);
            titleEditText.setBackgroundResource(R.drawable.button_gray_border_gray);
            startDateEditText.setEnabled(false);
            startDateEditText.setBackgroundResource(R.drawable.button_gray_border_gray);
            endDateEditText.setEnabled(false);
            endDateEditText.setBackgroundResource(R.drawable.button_gray_border_gray);
        }

        // Booking info, when present, is shown in the warning view, which otherwise keeps its
        // layout visibility.
        if(!android.text.TextUtils.isEmpty(report.getBookingInfo())) {
            warningTextView.setText(report.getBookingInfo());
            warningTextView.setVisibility(View.VISIBLE);
        }

        ReportInfoTabMenuHelper.ReportInfoTabBarEnum tabBarEnum = ReportInfoTabMenuHelper.ReportInfoTabBarEnum.getDefault();
        //show items list
        reportItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // A new editing adapter replaces any earlier one on each bind, together with its dog list.
        this.editingAdapter = new HuntingReportEditingAdapter(report, presenter);
        this.editingAdapter.dogs = new ArrayList<>();
        //convert report dogs to new ehdogs
        for(EHHuntingReportDog rd : this.editingAdapter.report.getDogsWithoutId()){
            EHDog dog = new EHDog();
            dog.setName(rd.getName());
            this.editingAdapter.dogs.add(dog);
        }

        //add the given dogs
        this.editingAdapter.dogs.addAll(dogs);

        // Stable ids must be turned on before the adapter is attached to the recycler.
        this.editingAdapter.setHasStableIds(true);
        reportItemsRecyclerView.setAdapter(this.editingAdapter);

        //selected Games
        this.selectedGamesRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // The selected game list comes from the report's hunt items and is owned by animalsAdapter
        // from here on.
        List<EHAnimal> animals = report.huntItemList();
        this.animalsAdapter = new AnimalListAdapter(animals);
        this.animalsAdapter.setHasStableIds(true);
        this.selectedGamesRecyclerView.setAdapter(this.animalsAdapter);

    }

    @Override
    public void showTab(ReportInfoTabMenuHelper.ReportInfoTabBarEnum activeTab) {
        // Switching tabs before bindReport has created the adapter does nothing.
        if(this.editingAdapter != null) {
            reportItemsRecyclerView.removeAllViews();
            this.editingAdapter.setActiveTab(activeTab);
        }
    }

    @Override
    public void setReport(EHHuntingReport report) {
        // The new report replaces the adapter's report and the current tab is redrawn. Before
        // bindReport runs, the report is dropped.
        HuntingReportEditingAdapter adapter = this.editingAdapter;
        if (adapter != null) {
            adapter.report = report;
            adapter.setActiveTab(adapter.activeTab);
        }
    }

    @Override
    public void showReportItemDialog(EHHuntingReportItem itemEdit) {
        FragmentManager manager = this.getFragmentManager();
        String ITEM_CREATE_TAG = HuntingReportItemCreateFragment.CLASS_NAME;
        // A dialog already present under the class-name tag is reused with its old arguments. Only
        // a new one gets a bundle built here.
        Fragment createDialogFragment = (Fragment) manager.findFragmentByTag(ITEM_CREATE_TAG);
        if(createDialogFragment == null) {
            createDialogFragment = new HuntingReportItemCreateFragment();
            //pass data via arguments
            Bundle createBundle = new Bundle();
            createBundle.remove("REPORT_ITEM_ID_ARG");
            createBundle.remove("REPORT_ID_ARG");

            if(itemEdit != null) {
                //existing item to edit; a stored item is matched by its id as its creating id
                if (itemEdit.getCreatingId() == null) {
                    itemEdit.setCreatingId(itemEdit.getId());
                }
                createBundle.putString("REPORT_ITEM_ARG", new Gson().toJson(itemEdit));
            } else {
                createBundle.remove("REPORT_ITEM_ARG");
            }
            createDialogFragment.setArguments(createBundle);
        }
        // The target is set on every call, whether the dialog is reused or new, always with
        // request code 3002.
        createDialogFragment.setTargetFragment(this, 3002);
        showChildFragment(createDialogFragment, ITEM_CREATE_TAG);
    }

    /**
     * Tells the weather selection list which row it fills in and for which screen;
     * SelectionListAdapter writes the picked value into the owner's editing adapter.
     */
    public static class ReportSelectionContract implements SimpleSelectionRowDialog.SelectionContract {
        public final HuntingReportInfoFragment owner;
        /**
         * The weather row that this selection fills in.
         */
        public final HuntingReportHelper.WeatherRowEnum kind;

        public ReportSelectionContract(HuntingReportInfoFragment owner, HuntingReportHelper.WeatherRowEnum kind) {
            this.owner = owner;
            this.kind = kind;
        }

        /**
         * Hook for the picked position; the value itself is already applied by the list.
         */
        public void onClickAt(int pos) {
        }
    }


}
