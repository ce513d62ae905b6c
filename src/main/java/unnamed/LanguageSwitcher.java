/*
 * The language is stored in PreferenceStore as a Locale.toString value such as en_GB or de.
 * showLanguageDialog writes it, changes the live Resources and recreates the activity. wrap reads
 * the stored value back, splitting it on "_", and builds a new configured Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * The settings' language picker: a list of locales; the choice is stored under "app_language",
 * applied to the app's resources and the screen is recreated in it.
 */
public class LanguageSwitcher {
    public static final String KEY_LANGUAGE = "app_language";
    /**
     * Order matters: index 0 is the only entry that gets the country, so its stored form includes
     * it.
     */
    public static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "pt", "ru", "zh"};

    /**
     * @param country the country given to English, the default language
     */
    public static void showLanguageDialog(final Activity activity, final String country) {
        final Locale[] locales = new Locale[LANGUAGES.length];
        String[] names = new String[LANGUAGES.length];
        // An empty default matches no entry, so no row is checked when nothing has been chosen.
        String stored = PreferenceStore.getInstance().get(KEY_LANGUAGE, "");
        // -1 tells the dialog to preselect no row.
        int checked = -1;
        for (int i = 0; i < LANGUAGES.length; i++) {
            // With country GB, index 0 becomes en_GB, while the others are language-only, such as
            // fr.
            locales[i] = i == 0 ? new Locale(LANGUAGES[i], country) : new Locale(LANGUAGES[i]);
            // Each name is shown in its own language; de is shown as Deutsch.
            names[i] = locales[i].getDisplayName(locales[i]);
            // The match uses Locale.toString, so a stored en_US is not checked when the country
            // passed now differs.
            if (locales[i].toString().equals(stored)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Saved before applying, so the choice survives the recreate and later
                        // launches.
                        PreferenceStore.getInstance().put(KEY_LANGUAGE, locales[which].toString());
                        // Updating both the application and the activity Resources makes text
                        // loaded from either context use the new locale.
                        applyLocale(activity.getApplicationContext().getResources(), locales[which]);
                        applyLocale(activity.getResources(), locales[which]);
                        // recreate rebuilds the activity so its views reload their text.
                        activity.recreate();
                    }
                })
                .show();
    }

    /** The base in the language stored in the settings, or the base itself when none is. */
    public static Context wrap(Context base) {
        String stored = PreferenceStore.getInstance().get(KEY_LANGUAGE, "");
        if (stored.isEmpty()) {
            return base;
        }
        // en_GB splits into en and GB. A value without "_", such as de, gives one part and a
        // language-only locale.
        String[] parts = stored.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        // Setting the JVM default makes Locale.getDefault and formatters follow the stored
        // language.
        Locale.setDefault(locale);
        // Works on a copy, so base's own Resources are untouched; createConfigurationContext
        // returns a new Context.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    public static void applyLocale(Resources resources, Locale locale) {
        Locale.setDefault(locale);
        // The configuration object is changed in place before updateConfiguration applies it.
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
