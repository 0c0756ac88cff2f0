/*
 * Caches the title, subtitle and icon views of one search-result row, so binding does not repeat
 * findViewById. Each lookup goes through Kotlin's Intrinsics check, which throws at construction
 * if the layout lacks that id.
 */
package app.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.devrinth.launchpad.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ResultViewHolder extends ViewHolder {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    /**
     * Hides ViewHolder's own itemView field and holds the same view passed to super.
     */
    public final View itemView;

    public ResultViewHolder(View itemView) {
        super(itemView);
        View txtTitle = itemView.findViewById(R.id.result_primary_text);
        Intrinsics.checkNotNullExpressionValue(txtTitle, "findViewById(...)");
        this.titleText = (TextView) txtTitle;
        View txtSubtitle = itemView.findViewById(R.id.result_secondary_text);
        Intrinsics.checkNotNullExpressionValue(txtSubtitle, "findViewById(...)");
        this.subtitleText = (TextView) txtSubtitle;
        View imgIcon = itemView.findViewById(R.id.result_icon);
        Intrinsics.checkNotNullExpressionValue(imgIcon, "findViewById(...)");
        this.iconImage = (ImageView) imgIcon;
        this.itemView = itemView;
    }
}
