/*
 * Holds one animation segment: a start and end value, the frames it spans within a
 * LottieComposition, and either one shared interpolator or separate x and y interpolators.
 * getStartProgress and getEndProgress turn those frames into fractions of the composition's frame
 * range. They compute each fraction on the first call and keep it in startProgress or endProgress.
 * isStatic reports a segment with no interpolator at all. Without a composition the segment always
 * covers the full 0 to 1 range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

import com.airbnb.lottie.LottieComposition;

import model.KeyValue;

public class Keyframe {
    public final LottieComposition composition;
    public final Object startValue;
    public Object endValue;
    public final BaseInterpolator interpolator;
    public final BaseInterpolator xInterpolator;
    public final BaseInterpolator yInterpolator;

    /**
     * Position in composition frames where the segment begins; the constructors that take no
     * composition set it to Float.MIN_VALUE.
     */
    public final float startFrame;
    /**
     * May be null, which getEndProgress reads as running to the composition's end; it is not
     * final, so it can be assigned after construction.
     */
    public Float endFrame;

    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartAlpha = 784923401;
    public int cachedEndAlpha = 784923401;
    /**
     * Float.MIN_VALUE marks "not yet computed"; the progress getters fill these on first use and
     * return the stored value afterwards.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    /**
     * Pairs two KeyValues with no composition and no interpolator, so isStatic is true and
     * progress spans 0 to 1.
     */
    public Keyframe(KeyValue startKeyValue, KeyValue endKeyValue) {
        this.composition = null;
        this.startValue = startKeyValue;
        this.endValue = endKeyValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis form: endFrame is left null, so getEndProgress returns 1 whenever a composition is
     * present.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator interpolator, BaseInterpolator xInterpolator,
                    BaseInterpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: the same value at both ends, no interpolator, and full 0 to 1 progress.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 10 to 70 and startFrame 25 give (25 - 10) / 60 = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1.0f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1.0f;
            } else {
                // Example with the same composition: endFrame 40 spans 15 frames, 15 / 60 = 0.25,
                // so endProgress is 0.25 + 0.25 = 0.5.
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float compositionDuration = composition.getEndFrame() - composition.getStartFrame();
                float durationProgress = durationFrames / compositionDuration;
                endProgress = startProgress + durationProgress;
            }
        }
        return endProgress;
    }

    /**
     * Returns true if this {@link Keyframe} is meant to have a discrete value (no interpolation)
     */
    public final boolean isStatic() {
        // One non-null interpolator is enough to make the segment animated, including a lone x or
        // y interpolator.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        // Prints only the shared interpolator; the per-axis interpolators are left out.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
