/*
 * Ten stateless ProfileEvent singletons. equals is not overridden, so each compares equal only to
 * itself, and a new ZoomLevel() would match none of these constants.
 */
package app.profile;

public final class ZoomLevel implements ProfileEvent {
    public static final ZoomLevel small = new ZoomLevel();
    public static final ZoomLevel medium = new ZoomLevel();
    public static final ZoomLevel large;
    public static final ZoomLevel wide;
    public static final ZoomLevel tall;
    public static final ZoomLevel square;
    public static final ZoomLevel full;
    public static final ZoomLevel compact;
    public static final ZoomLevel auto;
    public static final ZoomLevel standard;

    static {

        // Static initializers run in source order, so small and medium are built first and these
        // eight follow, all before the class is first used.
        large = new ZoomLevel();
        wide = new ZoomLevel();
        tall = new ZoomLevel();
        square = new ZoomLevel();
        full = new ZoomLevel();
        compact = new ZoomLevel();
        auto = new ZoomLevel();
        standard = new ZoomLevel();


    }
}
