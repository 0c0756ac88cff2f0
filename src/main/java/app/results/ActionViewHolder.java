/*
 * Holds one action row for a RecyclerView. It looks up the row's label TextView once at
 * construction and throws through Kotlin's null check if the layout lacks that id. It keeps the
 * row view so a click listener can be attached to it.
 */
package app.results;

import android.view.View;
import android.widget.TextView;

import com.devrinth.launchpad.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ActionViewHolder extends ViewHolder {
    public final TextView titleText;
    public final View actionView;

    public ActionViewHolder(View actionView) {
        super(actionView);
        View txtTitle = actionView.findViewById(R.id.action_label);
        Intrinsics.checkNotNullExpressionValue(txtTitle, "findViewById(...)");
        this.titleText = (TextView) txtTitle;
        this.actionView = actionView;
    }

}
