/*
 * Immutable value for one search row: a label, an optional subtitle, an icon and an intent. equals
 * and hashCode combine all four fields.
 */
package app.results;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResult {
    public final String label;
    public final String subtitle;
    public final Drawable icon;
    public final Intent action;

    public SearchResult(String value,
                        String extra,
                        Drawable image,
                        Intent action) {
        this.label = value;
        this.subtitle = extra;
        this.icon = image;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResult)) {
            return false;
        }
        SearchResult that = (SearchResult) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a null
        // subtitle matches only another null subtitle.
        return Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.subtitle, that.subtitle)
                && Intrinsics.areEqual(this.icon, that.icon)
                && Intrinsics.areEqual(this.action, that.action);
    }

    @Override
    public int hashCode() {
        // label is not null-checked here, although equals accepts a null label. Example: label
        // hash h with the other three fields null gives h times 31 to the fourth power, one factor
        // from each of the four multiplying steps.
        int result = this.label.hashCode();
        result = 31 * result + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = 31 * result + (this.icon != null ? this.icon.hashCode() : 0);
        result = 31 * result + (this.action != null ? this.action.hashCode() : 0);
        // action2 is always null and adds nothing
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "ResultAdapter(value=" + this.label + ", extra=" + this.subtitle + ", image=" + this.icon + ", action1=" + this.action + ", action2=" + null + ")";
    }
}
