/*
 * Callback told which preference was clicked; it returns nothing.
 */
package app.listeners;

import androidx.preference.Preference;

public interface PreferenceClickListener {
    void onPreferenceClick(Preference preference);
}
