/*
 * Runs one query: shortcut matches go into the shared results list at once and the adapter is
 * told, then the plugins are asked in the background. The list and adapter belong to the overlay,
 * so start must run on the main thread, as RecyclerView adapters require.
 */
package app.search;

import app.results.ResultsAdapter;
import app.results.SearchResult;
import app.search.external.PluginHost;
import app.shortcuts.LauncherContext;
import app.shortcuts.ShortcutSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One search for one query: its results replace the list that the adapter shows.
 */
public final class SearchSession {
    public final String query;
    public final ArrayList<SearchResult> results;
    public final ResultsAdapter adapter;
    public final LauncherContext launcher;
    public final PluginHost plugins;

    public SearchSession(String query, ArrayList<SearchResult> results, ResultsAdapter adapter,
                         LauncherContext launcher, PluginHost plugins) {
        this.query = query;
        this.results = results;
        this.adapter = adapter;
        this.launcher = launcher;
        this.plugins = plugins;
    }

    /**
     * Lists the matching shortcuts at once; the plugins' replies are added as they come.
     */
    public void start() {
        // Clearing first drops the previous query's rows, so a query with no shortcut matches
        // leaves the list empty until plugins reply.
        results.clear();
        results.addAll((List<SearchResult>) new ShortcutSearcher(launcher, query, null).combine(null, null));
        adapter.notifyDataSetChanged();
        plugins.query(query);
    }
}
