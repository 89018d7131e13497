package resources;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.translation.Language;
import com.application.hunting.translation.Translator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.hunting.query.TranslationStore;

/**
 * The app's texts in the user's language. Texts come from the translations the server sent,
 * stored in the translation database and keyed "#string/NAME" after the name of the string
 * resource; a text without a translation is the resource's own. Views, menus and dialogs are
 * translated by their texts that carry such a key. It also logs which screen is shown.
 */
public final class ResourceProvider {

    public static final String KEY_PREFIX = "#string/";

    /** Screens whose exact class is never logged. */
    public static final Set<Class<?>> excludedScreens = new HashSet<>();

    private static ResourceProvider instance;

    public final Translator translator = new Translator();
    /** Set once setLanguage has loaded translations; activities then reload them when created. */
    public boolean hasCustomLanguage = false;
    public boolean trackingEnabled = true;
    /** The screen logged last. */
    public String currentScreenName;

    public static synchronized ResourceProvider getInstance() {
        if (instance == null) {
            instance = new ResourceProvider();
        }
        return instance;
    }

    public Context getContext() {
        return EasyhuntApp.appContext;
    }

    /**
     * Loads the translations of the language, with English as fallback. Without any stored
     * translation for either, the resources' own texts stay in use.
     */
    public synchronized void setLanguage(String languageCode) {
        Map<String, String> primary = TranslationStore.loadTranslations(languageCode);
        Map<String, String> fallback = Language.ENGLISH.getCode().equals(languageCode)
                ? new HashMap<String, String>() : TranslationStore.loadTranslations(Language.ENGLISH.getCode());
        translator.languageCode = languageCode;
        translator.primaryTranslations = new HashMap<>(primary);
        translator.fallbackTranslations = new HashMap<>(fallback);
        translator.initialized = !primary.isEmpty() || !fallback.isEmpty();
        hasCustomLanguage = translator.initialized;
    }

    /**
     * True once translations are stored, that is after the first successful fetch.
     */
    public boolean isTranslationAvailable() {
        return translator.initialized || !TranslationStore.isTranslationTableEmpty();
    }

    /**
     * The text of the string resource in the user's language.
     */
    public String getString(int resId) {
        Resources resources = getContext().getResources();
        String translation = translator.translate(KEY_PREFIX + resources.getResourceEntryName(resId));
        return translation != null ? translation : resources.getString(resId);
    }

    /**
     * The texts of the string-array resource.
     */
    public String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    /**
     * A text that is a "#string/NAME" key becomes its translation, or the text of the resource of
     * that name; any other text is returned as it is.
     */
    public String translate(String text) {
        if (text == null || !text.startsWith(KEY_PREFIX)) {
            return text;
        }
        String translation = translator.translate(text);
        if (translation != null) {
            return translation;
        }
        Context context = getContext();
        int resId = context.getResources().getIdentifier(text.substring(KEY_PREFIX.length()), "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : text;
    }

    /**
     * Translates the texts and hints of the view and of all views inside it.
     */
    public void translateView(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.toString().startsWith(KEY_PREFIX)) {
                textView.setText(translate(text.toString()));
            }
            CharSequence hint = textView.getHint();
            if (hint != null && hint.toString().startsWith(KEY_PREFIX)) {
                textView.setHint(translate(hint.toString()));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                translateView(group.getChildAt(i));
            }
        }
    }

    /**
     * Translates the titles of the menu's items and of their sub-menus.
     */
    public void translateMenu(Menu menu) {
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            if (title != null && title.toString().startsWith(KEY_PREFIX)) {
                item.setTitle(translate(title.toString()));
            }
            if (item.hasSubMenu()) {
                translateMenu(item.getSubMenu());
            }
        }
    }

    /**
     * Translates the views of a dialog that is shown.
     */
    public void translateDialog(Dialog dialog) {
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            translateView(window.getDecorView());
        }
    }

    // ========== Screen tracking ==========

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setScreenName(String screenName) {
        currentScreenName = screenName;
    }

    public void logScreenView(View rootView) {
        if (rootView != null) {
            Log.d("ResourceProvider", "screen view: " + (currentScreenName != null ? currentScreenName
                    : rootView.getContext().getClass().getSimpleName()));
        }
    }
}
