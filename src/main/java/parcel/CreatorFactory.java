/*
 * Parcelable creator for SparseSavedState; kind is stored, but both read paths build the same
 * type.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SparseSavedState;

/**
 * Rebuilds saved state from a parcel; kind 10 is a {@link SparseSavedState}.
 */
public final class CreatorFactory implements Parcelable.ClassLoaderCreator<SparseSavedState> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public SparseSavedState createFromParcel(Parcel source, ClassLoader loader) {
        // A null loader falls back to the loader of this class, so nested parcelables can still be
        // resolved.
        return new SparseSavedState(source, loader == null ? getClass().getClassLoader() : loader);
    }

    @Override
    public SparseSavedState createFromParcel(Parcel source) {
        // Plain reads delegate with a null loader.
        return createFromParcel(source, null);
    }

    @Override
    public SparseSavedState[] newArray(int size) {
        return new SparseSavedState[size];
    }
}
