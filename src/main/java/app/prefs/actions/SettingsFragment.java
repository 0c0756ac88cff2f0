/*
 * Inflates the settings screen from XML and gives each of four keyed preferences a click action
 * whose kind is that key's index in ACTION_KEYS.
 */
package app.prefs.actions;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import app.listeners.PreferenceClickListener;

import com.devrinth.launchpad.R;

/**
 * The settings list: whether a launch closes the overlay, and the links and bug report, whose
 * keys stand in the order of PreferenceClickAction's kinds.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    private static final String[] ACTION_KEYS = {"faq", "privacy", "terms", "bug_report"};

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        for (int kind = 0; kind < ACTION_KEYS.length; kind++) {
            PreferenceClickListener action = new PreferenceClickAction(this, kind);
            // The framework listener returns true so the click counts as handled; every key must
            // exist in the settings XML, since findPreference gives null for a missing one.
            findPreference(ACTION_KEYS[kind]).setOnPreferenceClickListener(preference -> {
                action.onPreferenceClick(preference);
                return true;
            });
        }
    }
}
