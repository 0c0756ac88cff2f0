/*
 * Handles a click on a result or action row by starting the row's SearchResult intent through the
 * owning ResultsAdapter's context. When the adapter's closeOnAction flag is set, it first
 * broadcasts ACTION_HIDE, before the activity starts. Both branches of the type switch do the same
 * thing.
 */
package app.results;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class ResultClickListener implements View.OnClickListener {
    public final int type;
    public final Adapter adapter;
    public final SearchResult result;

    public ResultClickListener(Adapter adapter,
                               SearchResult result,
                               int type) {
        this.type = type;
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // adapter is cast to ResultsAdapter in both branches, so any other Adapter throws
        // ClassCastException on click.
        switch (type) {
            case 0:
            {
                // Click on a result item
                ResultsAdapter owner = (ResultsAdapter) adapter;
                Context ctx = owner.context;
                if (owner.closeOnAction)
                    ctx.sendBroadcast(new Intent("com.devrinth.launchpad.ACTION_HIDE"));
                ctx.startActivity(result.action);
                break;
            }
            default:
            {
                // Click on an action item
                ResultsAdapter owner = (ResultsAdapter) adapter;
                Context ctx = owner.context;
                if (owner.closeOnAction)
                    ctx.sendBroadcast(new Intent("com.devrinth.launchpad.ACTION_HIDE"));
                ctx.startActivity(result.action);
                break;
            }
        }
    }
}
