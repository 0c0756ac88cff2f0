/*
 * Checks two value types under Robolectric. One is a Keyframe's progress, measured against its
 * composition's frame range; the other is a SparseSavedState written to a Parcel and read back
 * through its CREATOR.
 */
package app.values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.AbsSavedState;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import app.animation.Keyframe;
import app.animation.Size;
import app.state.SparseSavedState;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {
    @Test
    public void keyframeProgressWithinItsComposition() {
        LottieComposition composition = new LottieComposition();
        // Frames run from 0 to 60 at a rate of 30, the range in which keyframe progress is
        // measured.
        composition.init(new Rect(), 0, 60, 30, List.of(), new LongSparseArray<>(), Map.of(), Map.of(), 1f,
                new SparseArrayCompat<>(), Map.of(), List.of(), 0, 0);
        Keyframe segment = new Keyframe(composition, 1f, 2f, new LinearInterpolator(), 15f, 45f);
        // Progress is (frame − 0) / (60 − 0), so start frame 15 gives 0.25 and end frame 45 gives
        // 0.75.
        assertEquals(0.25f, segment.getStartProgress(), 1e-6f);
        assertEquals(0.75f, segment.getEndProgress(), 1e-6f);
        assertFalse(segment.isStatic());

        // With no end frame given, the keyframe is expected to run to the composition's end, at
        // progress 1.
        Keyframe toTheEnd = new Keyframe(composition, 1f, 2f, new LinearInterpolator(), new LinearInterpolator(), 30f);
        assertEquals(1f, toTheEnd.getEndProgress(), 0f);

        // Built from a value alone, with no composition, it is expected to span 0 to 1 and be
        // static.
        Keyframe alone = new Keyframe(5f);
        assertEquals(0f, alone.getStartProgress(), 0f);
        assertEquals(1f, alone.getEndProgress(), 0f);
        assertTrue(alone.isStatic());
        assertEquals("2.0x3.0", new Size(2, 3).toString());
    }

    private static SparseSavedState roundTrip(SparseSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start, since writing left the position at the end, where reading would
        // find nothing.
        parcel.setDataPosition(0);
        return SparseSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void sparseSavedStateSurvivesAParcel() {
        SparseSavedState state = new SparseSavedState(AbsSavedState.EMPTY_STATE);
        state.values = new SparseArray<>();
        state.values.put(3, new Point(1, 2));
        state.values.put(9, new Point(7, 8));
        SparseSavedState restored = roundTrip(state);
        assertEquals(2, restored.values.size());
        assertEquals(new Point(1, 2), restored.values.get(3));
        assertEquals(new Point(7, 8), restored.values.get(9));

        // A state whose values were never set must still come back with an empty, non-null array.
        assertEquals(0, roundTrip(new SparseSavedState(AbsSavedState.EMPTY_STATE)).values.size());
    }
}
