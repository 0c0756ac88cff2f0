/*
 * View saved state that carries an int-keyed SparseArray of Parcelables through a Parcel.
 * writeToParcel writes the count, then every key, then every value in index order. The Parcel
 * constructor reads them back in that same order, so both sides must keep this layout.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import parcel.CreatorFactory;

import android.view.View.BaseSavedState;

/**
 * Saved state holding a {@link SparseArray} of {@link Parcelable} values keyed by int.
 */
public final class SparseSavedState extends BaseSavedState {
    public SparseSavedState(Parcelable superState) {
        super(superState);
    }

    public SparseSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        int[] keys = new int[size];
        // readIntArray fills a pre-sized array and throws if the written length differs from size.
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(loader);
        this.values = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            // append stays cheap because keyAt wrote the keys in ascending order.
            this.values.append(keys[i], values[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null values array is written as size 0, which reads back as an empty SparseArray, not
        // null.
        int size = values != null ? values.size() : 0;
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.values.keyAt(i);
            values[i] = (Parcelable) this.values.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SparseSavedState> CREATOR = new CreatorFactory(10);

    /**
     * The {@link SparseArray} containing saved values.
     */
    public SparseArray values;
}
