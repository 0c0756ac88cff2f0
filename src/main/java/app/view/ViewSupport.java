package app.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    private ViewSupport() {}

    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
