package plugin;

/**
 * Stand-in for the animation library's composition: the frame range that keyframes are placed in.
 */
public class PluginResponse {
    public final float startFrame;
    public final float endFrame;

    public PluginResponse(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
