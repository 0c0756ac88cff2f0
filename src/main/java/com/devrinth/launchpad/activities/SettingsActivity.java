/*
 * Entry screen: wires four setup buttons to a click listener that gets each button's index, then
 * hosts the settings fragment below them.
 */
package com.devrinth.launchpad.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.actions.SettingsFragment;
import app.settings.SettingsClickListener;

import com.devrinth.launchpad.R;

/**
 * The launcher activity: the four setup actions above the settings list.
 */
public final class SettingsActivity extends AppCompatActivity {
    public final int contactsRequestCode = 1;
    public View settingsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsContainer = findViewById(R.id.settings_container);
        // Array order sets the codes: contacts 0, voice 1, shortcut 2, tile 3.
        int[] actions = {R.id.action_contacts, R.id.action_voice, R.id.action_shortcut, R.id.action_tile};
        for (int code = 0; code < actions.length; code++) {
            findViewById(actions[code]).setOnClickListener(new SettingsClickListener(this, code));
        }
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_fragment, new SettingsFragment())
                    .commit();
        }
    }
}
