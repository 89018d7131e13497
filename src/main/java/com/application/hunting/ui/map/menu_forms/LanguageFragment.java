/*
 * Lists the app's enabled languages, sorted by name, in a checkable list with the current app
 * language checked. onViewCreated binds the views and shows or hides the header based on the
 * arguments. It then finds the checked index and gives the same sorted list to both the adapter
 * and LanguageSelectListener, so a row position means the same language in each. LanguageAdapter
 * turns each language into a row labelled with a flag and its native name.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ui.FragmentTransactions;

import app.prefs.Prefs;

import app.helpers.CountryFlagUtils;

import app.zalvotor.ui.CheckableListAdapter;

import quaterel.LanguageNameComparator;
import quaterel.LanguageSelectListener;

import com.application.hunting.R;
import com.application.hunting.translation.Language;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageFragment extends BaseFragment {

    @BindView(R.id.languages_recycler_view)
    public RecyclerView languagesRecyclerView;
    public Unbinder unbinder;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);

        Bundle b = getArguments();
        boolean showHeader = true;
        Fragment f = this.getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        // The header changes only when arguments exist and the header child is found; otherwise it
        // stays as laid out.
        if (b != null && f != null) {
            showHeader = b.getBoolean("SHOW_HEADER_ARG", true);
            FragmentTransactions.showHideFragment(this.getChildFragmentManager(), f, showHeader);
        }

        List<Language> languagesList = Language.getEnabledLanguages();

        // Sorting comes before the index search, so the checked index refers to the sorted order.
        if (languagesList != null) {
            Collections.sort(languagesList, new LanguageNameComparator(this));
        }

        String appLanguage = Prefs.getAppLanguage();
        int languageIndex = -1;

        // The first language whose code equals the stored app language, ignoring case, is checked.
        // With no stored language or no match, the index stays -1.
        if (appLanguage != null) {
            for (int i = 0; i < languagesList.size(); i++) {
                final Language language = languagesList.get(i);
                if (language != null && appLanguage.equalsIgnoreCase(language.getCode())) {
                    languageIndex = i;
                    break;
                }
            }
        }

        final LanguageAdapter languageAdapter = new LanguageAdapter(languagesList,
                languageIndex,
                new LanguageSelectListener(this, languagesList));
        languageAdapter.showDelimiters = false;
        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        languagesRecyclerView.setAdapter(languageAdapter);
    }

    /**
     * Receives root layout clicks through LanguageRootClickListener and does nothing with them.
     */
    @OnClick
    public void onButtonClick(final View view) {

    }

    public final class LanguageAdapter extends CheckableListAdapter {

        public LanguageAdapter(List<Language> set,
                               int checkedIndex,
                               CheckableListener listener) {
            super(set, checkedIndex, listener);
        }

        @Override
        public CheckableRow toRow(Object object) {
            Language language = (Language) object;
            // A null entry gives a row with a null title.
            String languageName = null;
            if (language != null) {
                String countryName = getString(language.getNativeNameResId());
                // The language and country codes form the locale that picks the flag. The label is
                // the flag, a tab and two spaces, then the language's native name.
                Locale locale = new Locale(language.getCode(),
                        language.getCountryCode());
                languageName = String.format("%s\t  %s",
                        CountryFlagUtils.getFlagEmoji(locale),
                        countryName);
            }
            return new CheckableRow(languageName);
        }
    }

}
