// Stand-in for CameraX's androidx.camera.core.CameraSelector: picks a camera by lens facing.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_UNKNOWN = -1;
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * A selector built without requireLensFacing gives LENS_FACING_UNKNOWN (-1) here, where
     * CameraX gives null.
     */
    public Integer getLensFacing() {
        return lensFacing;
    }

    public static final class Builder {
        private int lensFacing = LENS_FACING_UNKNOWN;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
