/*
 * Looks up by reflection, once at class load, the Activity fields and ActivityThread methods used
 * to stop and relaunch an activity by hand. Every lookup swallows its failure and leaves the
 * member null, so each must be checked for null before use.
 */
package app.runnables;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The framework's activity-thread members that recreation before API 28 needs, looked up once;
 * each is null where this platform lacks it.
 */
public final class RecreateHelper {
    private RecreateHelper() {}

    /**
     * Handler on the main looper, so work posted to it runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field tokenField = findField("mToken");
    public static final Field mainThreadField = findField("mMainThread");
    /**
     * Two overloads are looked up, one with a trailing String; each is null when the platform
     * lacks that exact signature.
     */
    public static final Method performStop = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method performStopWithReason =
            findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method requestRelaunch = findMethod("requestRelaunchActivity", IBinder.class,
            List.class, List.class, int.class, boolean.class, Configuration.class, Configuration.class,
            boolean.class, boolean.class);

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            // getDeclaredField searches Activity itself only, not its superclasses; setAccessible
            // lets the private field be read.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameters) {
        try {
            // When activityThreadClass is null this call throws NullPointerException, which the
            // catch turns into a null method.
            Method method = activityThreadClass.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
