/*
 * Two render modes whose stored values match their declaration order.
 */
package camera.viewfinder;

public enum RenderMode {
    PERFORMANCE(0),
    COMPATIBLE(1);

    public final int mValue;

    RenderMode(int value) {
        this.mValue = value;
    }
}
