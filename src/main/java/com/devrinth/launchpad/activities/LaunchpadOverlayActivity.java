/*
 * Search overlay: it binds plugins and registers a close receiver on create, starts a fresh
 * SearchSession after every edit, and releases both on destroy. The results list is one ArrayList
 * shared by the adapter and every session, which rewrite it in place. searchHolder records the
 * newest session so that older replies can be told apart.
 */
package com.devrinth.launchpad.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.results.ResultsAdapter;
import app.results.SearchResult;
import app.runnables.DispatchRunnable;
import app.search.SearchSession;
import app.search.external.PluginHost;
import app.shortcuts.LauncherContext;

import com.devrinth.launchpad.R;

import java.util.ArrayList;

import ui.SearchHolder;

/**
 * The search overlay: each change of the query starts a new search, whose results the list shows.
 * It announces ACTION_SHOW when it comes up and closes on ACTION_HIDE.
 */
public final class LaunchpadOverlayActivity extends AppCompatActivity implements TextWatcher {
    public static final String ACTION_SHOW = "com.devrinth.launchpad.ACTION_SHOW";
    public static final String ACTION_HIDE = "com.devrinth.launchpad.ACTION_HIDE";

    /**
     * Same list instance for the activity's whole life; sessions clear and refill it rather than
     * replacing it.
     */
    public final ArrayList<SearchResult> results = new ArrayList<>();
    public final SearchHolder searchHolder = new SearchHolder();
    public ResultsAdapter adapter;
    public PluginHost pluginHost;
    private LauncherContext launcher;
    private EditText searchField;

    private final BroadcastReceiver hideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        adapter = new ResultsAdapter(results, this, 0);
        RecyclerView list = findViewById(R.id.results_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        launcher = new LauncherContext(this);
        pluginHost = new PluginHost(this, searchHolder);
        // Binding starts at create so plugins can connect before the first query.
        pluginHost.bind();
        IntentFilter hide = new IntentFilter(ACTION_HIDE);
        // From API 33 a receiver flag is given; not exported means only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(hideReceiver, hide, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(hideReceiver, hide);
        searchField = findViewById(R.id.search_field);
        searchField.addTextChangedListener(this);
        // post runs it later on the main thread, after onCreate returns and once the field is
        // attached.
        searchField.post(new DispatchRunnable(3, searchField));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setPackage keeps this broadcast inside this app.
        sendBroadcast(new Intent(ACTION_SHOW).setPackage(getPackageName()));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(hideReceiver);
        // The adapter's receiver must already be registered, or unregisterReceiver throws
        // IllegalArgumentException.
        unregisterReceiver(adapter.receiver);
        pluginHost.unbind();
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable query) {
        SearchSession session = new SearchSession(query.toString(), results, adapter, launcher, pluginHost);
        // Stored before the start is posted, so the newest session is already current when any of
        // its replies arrive.
        searchHolder.session = session;
        // Posting defers start until the text-change callback returns; an empty query still gets a
        // session.
        searchField.post(new DispatchRunnable(1, session));
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
