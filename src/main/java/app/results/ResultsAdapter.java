/*
 * Binds a list of SearchResult objects to RecyclerView rows. mode 0 selects the result layout with
 * ResultViewHolder, and any other mode selects the action layout with ActionViewHolder. The
 * constructor reads the close-on-action setting from the default shared preferences and registers
 * an ActionReceiver for the ACTION_SHOW broadcast. ResultClickListener later reads context and
 * closeOnAction from this adapter when a row is clicked. mode drives both onCreateViewHolder and
 * onBindViewHolder, so the holder that is created always matches the cast made during binding.
 */
package app.results;

import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import receiver.ActionReceiver;

import handler.ReceiverCallback;

import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerAdapter listing search results (mode 0) or their actions (other modes).
 */
public final class ResultsAdapter extends Adapter<ViewHolder> {
    public final int mode;
    public final ArrayList<SearchResult> results;
    public final ContextWrapper context;
    public final SharedPreferences preferences;
    public boolean closeOnAction;
    public final ActionReceiver receiver;

    public ResultsAdapter(ArrayList<SearchResult> results,
                          ContextWrapper context,
                          int mode) {
        this.mode = mode;
        // Mode 1 differs from every other mode only in passing 4 instead of 3 to ReceiverCallback;
        // mode 0 takes the default branch.
        switch (mode) {
            case 1:
            {
                this.results = results;
                this.context = context;
                // Opening the default preferences file by name with mode 0 (MODE_PRIVATE) gives
                // the same file as PreferenceManager.getDefaultSharedPreferences.
                SharedPreferences prefs =
                        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context),
                                0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferences(...)");
                this.preferences = prefs;
                // Defaults to true when the key was never stored, so clicks broadcast ACTION_HIDE
                // unless the setting is saved as false.
                this.closeOnAction = prefs.getBoolean("setting_close_on_action", true);
                // Every adapter registers its own receiver for ACTION_SHOW, which its owner unregisters.
                receiver = new ActionReceiver();
                receiver.callback = new ReceiverCallback(4, this);
                // API 33 and later take the three-argument registerReceiver with an export flag;
                // older versions use the two-argument form.
                if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, new IntentFilter("com.devrinth.launchpad.ACTION_SHOW"), 2);
                else context.registerReceiver(receiver, new IntentFilter("com.devrinth.launchpad.ACTION_SHOW"));
                break;
            }
            default:
            {
                this.results = results;
                this.context = context;
                SharedPreferences prefs =
                        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context),
                                0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferences(...)");
                this.preferences = prefs;
                this.closeOnAction = prefs.getBoolean("setting_close_on_action", true);
                receiver = new ActionReceiver();
                receiver.callback = new ReceiverCallback(3, this);
                if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, new IntentFilter("com.devrinth.launchpad.ACTION_SHOW"), 2);
                else context.registerReceiver(receiver, new IntentFilter("com.devrinth.launchpad.ACTION_SHOW"));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both branches count the same list, one row per SearchResult.
        switch (mode) {
            case 0:
                return results.size();
            default:
                return results.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (mode) {
            case 0:
            {
                ResultViewHolder viewHolder = ((ResultViewHolder) holder);
                SearchResult result = results.get(position);
                String v = result.label;
                viewHolder.titleText.setText(v);
                String sub = result.subtitle;
                viewHolder.subtitleText.setText(sub);
                // A null subtitle is set to GONE so the row leaves no space for it; otherwise it
                // is made VISIBLE again, because a recycled holder may still carry GONE from an
                // earlier row.
                if (sub != null) {
                    viewHolder.subtitleText.setText(sub);
                    viewHolder.subtitleText.setVisibility(View.VISIBLE);
                } else viewHolder.subtitleText.setVisibility(View.GONE);
                ImageView icon = viewHolder.iconImage;
                icon.setImageDrawable(result.icon);

                // Rows without an intent get a NoOpClickListener rather than keeping a recycled
                // row's old listener, which would launch another result's intent.
                if (result.action != null) {
                    viewHolder.itemView.setOnClickListener(new ResultClickListener(this, result, 0));
                } else {
                    viewHolder.itemView.setOnClickListener(new NoOpClickListener());
                }
                break;
            }
            default:
            {
                ActionViewHolder viewHolder = ((ActionViewHolder) holder);
                SearchResult result = results.get(position);
                String v = result.label;
                viewHolder.titleText.setText(v);
                // Action rows get a ResultClickListener whatever their action value is.
                viewHolder.actionView.setOnClickListener(new ResultClickListener(this, result, 1));
                break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the adapter-wide mode picks one layout for every row.
        switch (mode) {
            case 0:
            {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Passing parent with attachToRoot false resolves the root's layout params against
                // the RecyclerView and leaves attaching the view to RecyclerView.
                View inflated = LayoutInflater.from(context).inflate(2131492988, parent, false);
                Intrinsics.checkNotNull(inflated);
                return new ResultViewHolder(inflated);
            }
            default:
            {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflated = LayoutInflater.from(context).inflate(2131492991, parent, false);
                Intrinsics.checkNotNull(inflated);
                return new ActionViewHolder(inflated);
            }
        }
    }
}
