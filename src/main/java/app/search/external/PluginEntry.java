/*
 * Plugin protocol constants: the service action used to find plugins and the interface token every
 * transaction carries.
 */
package app.search.external;

import android.os.IInterface;

/**
 * A bound search plugin. A plugin app offers a service for ACTION, whose binder takes transaction
 * 1 under DESCRIPTOR: the query, then the callback binder that its replies go to.
 */
public interface PluginEntry extends IInterface {
    String ACTION = "com.devrinth.launchpad.search.external.SEARCH_PLUGIN";
    String DESCRIPTOR = "com.devrinth.launchpad.search.external.ISearchPlugin";
}
