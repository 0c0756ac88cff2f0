/*
 * Mutable holder for the latest SearchSession, shared by the overlay and its plugin host.
 */
package ui;

import app.search.SearchSession;

/**
 * The overlay's current search; replies to any other are dropped.
 */
public final class SearchHolder {
    public SearchSession session;
}
