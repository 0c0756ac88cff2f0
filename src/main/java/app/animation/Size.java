/*
 * Mutable width and height pair that defaults to 1 by 1 and prints as widthxheight.
 */
package app.animation;

public final class Size {
    public float width;
    public float height;

    public Size(float w, float h) {
        this.width = w;
        this.height = h;
    }

    public Size() {
        this(1f, 1f);
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
