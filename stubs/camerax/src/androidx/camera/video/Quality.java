// Stand-in for CameraX's androidx.camera.video.Quality: the recording qualities.
package androidx.camera.video;

public class Quality {
    public static final Quality SD = new Quality("SD");
    public static final Quality HD = new Quality("HD");
    public static final Quality FHD = new Quality("FHD");
    public static final Quality UHD = new Quality("UHD");
    public static final Quality LOWEST = new Quality("LOWEST");
    public static final Quality HIGHEST = new Quality("HIGHEST");

    private final String name;

    Quality(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
