package support;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHDog;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.map.menu_forms.OwnDogHelper;
import com.application.hunting.ui.map.menu_forms.OwnDogManagePresenter;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import api.callback.EasyhuntRepository;
import app.events2.EventPoster;
import app.helpers.ColorUtils;
import app.helpers.KeyboardUtils;
import app.map.BaseFragment;
import app.prefs.Prefs;
import events.OwnDogAddedEvent;
import events.OwnDogUpdatedEvent;
import forms.OwnDogManageView;
import quaterel.OwnDogAddCallback;
import quaterel.OwnDogEditCallback;
import quaterel.OwnDogFormData;
import retrofit.mime.TypedFile;
import teamevents.DogsCancelEvent;
import teamevents.DogsDialogClosedEvent;

/**
 * Map menu form that adds one of the user's own dogs or edits one: name, breed, gender, age and
 * description. The header action saves; a new dog is created on the server, an existing one
 * updated. Once saved, the dog goes out on the bus and the form closes.
 */
public class DogEditFragment extends BaseFragment implements OwnDogManageView {

    public static final String TAG = DogEditFragment.class.getName();

    /**
     * The edited dog as Gson JSON; absent for a new dog.
     */
    public static final String DOG_ARG = "DOG_ARG";

    public OwnDogManagePresenter presenter;

    public EditText nameEditText;
    public EditText breedEditText;
    public Spinner genderSpinner;
    public EditText ageEditText;
    public EditText descriptionEditText;

    /**
     * @param dog the dog to edit, or null for a new one
     */
    public static DogEditFragment newInstance(EHDog dog) {
        DogEditFragment fragment = new DogEditFragment();
        Bundle args = new Bundle();
        if (dog != null) {
            args.putString(DOG_ARG, new Gson().toJson(dog));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dog passed to newInstance, or null for a new dog.
     */
    public final EHDog getDogArgument() {
        String json = getArgumentsOrCreate().getString(DOG_ARG);
        return json != null ? new Gson().fromJson(json, EHDog.class) : null;
    }

    public final boolean isNewDog() {
        return presenter.dog == null || presenter.dog.getId() == null;
    }

    /**
     * The form is built in code: the menu form header over a scrolling list of labelled fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(ColorUtils.getColor(android.R.color.white));
        // Clickable, so taps do not fall through to the map below the form.
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);

        FrameLayout headerContainer = new FrameLayout(context);
        headerContainer.setId(R.id.form_header_fragment);
        rootLayout.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.l_padding);
        fields.setPadding(padding, padding, padding, padding);
        scrollView.addView(fields, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        nameEditText = addTextField(fields, R.string.stand_dialog_name,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        breedEditText = addTextField(fields, R.string.dog_breed,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        addLabel(fields, R.string.dog_gender);
        genderSpinner = new Spinner(context);
        ArrayAdapter<OwnDogHelper.GenderType> genderAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, OwnDogHelper.GenderType.values());
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        fields.addView(genderSpinner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ageEditText = addTextField(fields, R.string.dog_age, InputType.TYPE_CLASS_NUMBER);
        descriptionEditText = addTextField(fields, R.string.stand_dialog_description,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        return rootLayout;
    }

    public final void addLabel(LinearLayout parent, int labelResId) {
        TextView label = new TextView(parent.getContext());
        // Translated label followed by a colon, as on the dog rows.
        label.setText(String.format("%s:", resourceProvider.getString(labelResId)));
        parent.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final EditText addTextField(LinearLayout parent, int labelResId, int inputType) {
        addLabel(parent, labelResId);
        EditText editText = new EditText(parent.getContext());
        editText.setInputType(inputType);
        parent.addView(editText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept across view recreation, so pending requests still report to it.
        if (presenter == null) {
            presenter = new OwnDogManagePresenter(getDogArgument());
        }
        presenter.attach(this, getViewLifecycleOwner().getLifecycle());

        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager()
                .findFragmentById(R.id.form_header_fragment);
        if (headerFragment == null) {
            headerFragment = new MenuFormHeaderFragment();
            Bundle args = new Bundle();
            args.putString("TITLE_ARG", isNewDog() ? resourceProvider.getString(R.string.add_animal)
                    : presenter.dog.getName());
            args.putString("ACTION_TEXT_ARG", resourceProvider.getString(R.string.save_button));
            args.putInt("ACTION_ICON_ARG", 0);
            args.putBoolean("ACTION_ENABLED_ARG", isOnline());
            args.putInt("BACKGROUND_COLOR_ARG", ColorUtils.getColor(R.color.eh_map_orange));
            headerFragment.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.form_header_fragment, headerFragment)
                    .commitNow();
        }
        headerFragment.actionListener = v -> saveDog();

        // The saved instance state of the fields keeps what the user typed.
        if (savedInstanceState == null) {
            fillFields(presenter.dog);
        }
    }

    public final void fillFields(EHDog dog) {
        if (dog == null) {
            genderSpinner.setSelection(OwnDogHelper.GenderType.NONE.ordinal());
            return;
        }
        nameEditText.setText(dog.getName());
        breedEditText.setText(dog.getBreed());
        OwnDogHelper.GenderType gender = OwnDogHelper.GenderType.NONE;
        for (OwnDogHelper.GenderType type : OwnDogHelper.GenderType.values()) {
            if (type != OwnDogHelper.GenderType.NONE && type.getValue().equalsIgnoreCase(dog.getGender())) {
                gender = type;
            }
        }
        genderSpinner.setSelection(gender.ordinal());
        ageEditText.setText(dog.getAgeString());
        descriptionEditText.setText(dog.getMisc());
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    /**
     * Saving needs the server.
     */
    @Override
    public void onNetworkChanged(boolean online) {
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager()
                .findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            headerFragment.setActionEnabled(isOnline());
        }
    }

    /**
     * The form as sent to the server. An age gives the birth year counted back from this year,
     * and the date of birth is the first day of that year.
     */
    public final OwnDogFormData readForm() {
        OwnDogFormData form = new OwnDogFormData();
        EHDog dog = presenter.dog;
        form.setId(dog != null ? dog.getId() : null);
        form.setName(nameEditText.getText().toString().trim());
        form.setBreed(breedEditText.getText().toString().trim());
        OwnDogHelper.GenderType gender = (OwnDogHelper.GenderType) genderSpinner.getSelectedItem();
        form.setGender(gender != null ? gender.getValue() : OwnDogHelper.GenderType.NONE.getValue());
        String age = ageEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(age) && age.length() <= 3) {
            // At most three digits, so the number always parses.
            int birthYear = new DateTime().getYear() - Integer.parseInt(age);
            form.setDateOfBirth(new DateTime(birthYear, 1, 1, 0, 0, DateTimeZone.UTC).getMillis());
        }
        form.setMisc(descriptionEditText.getText().toString().trim());
        if (dog != null) {
            form.setOwnerId(dog.getOwnerId());
            form.setOwnerName(dog.getOwnerName());
        } else if (Prefs.getUserId() > 0) {
            form.setOwnerId(Prefs.getUserId());
        }
        return form;
    }

    /**
     * Sends the form; a dog without a name is not sent. A request still running is cancelled
     * first, so only the latest one reports.
     */
    public final void saveDog() {
        KeyboardUtils.hideKeyboardFromView(getView());
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            nameEditText.setError(resourceProvider.getString(R.string.stand_dialog_name_error));
            nameEditText.requestFocus();
            return;
        }
        OwnDogFormData form = readForm();
        TypedFile image = presenter.photoFile != null ? new TypedFile("image/jpeg", presenter.photoFile) : null;
        EasyhuntRepository repository = presenter.apiService;
        if (isNewDog()) {
            if (presenter.editHelper != null) {
                presenter.editHelper.cancel();
            }
            presenter.editHelper = new OwnDogAddCallback(presenter);
            presenter.onShowLoading();
            repository.api.createOwnDog(form, image, repository.createCallback(presenter.editHelper));
        } else {
            if (presenter.photoHelper != null) {
                presenter.photoHelper.cancel();
            }
            presenter.photoHelper = new OwnDogEditCallback(presenter);
            presenter.onShowLoading();
            repository.api.updateOwnDog(presenter.dog.getId(), form, image,
                    repository.createCallback(presenter.photoHelper));
        }
    }

    /**
     * The new dog joins the list, and the form closes back to it.
     */
    @Override
    public void onDogAdded(EHDog dog) {
        presenter.dog = dog;
        EasyhuntApp.eventBus.post(new OwnDogAddedEvent(dog));
        EasyhuntApp.eventBus.post(new DogsDialogClosedEvent());
    }

    /**
     * The list shows the changed dog; the form and the details of the old state beneath it close.
     */
    @Override
    public void onDogUpdated(EHDog dog) {
        presenter.dog = dog;
        EasyhuntApp.eventBus.post(new OwnDogUpdatedEvent(dog));
        EasyhuntApp.eventBus.post(new DogsCancelEvent());
    }

    /**
     * Loading is shown by the map screen, which listens for these events.
     */
    @Override
    public void showLoading() {
        EventPoster.postUpdateEvent();
    }

    @Override
    public void hideLoading() {
        EventPoster.postReloadEvent();
    }
}
