package image.transform;

import java.util.ArrayList;

import graphics.ShaderAttribute;

public final class TransformChain implements ImageTransform {
    public final int mode;
    public final Object value;

    // Mode 1 holds a list of transforms; any other mode holds a fixed 720x1280 size.
    public TransformChain(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.value = new ArrayList<ImageTransform>();
                return;
            default:
                this.value = new ShaderAttribute(720, 1280, 3);
                return;
        }
    }

    @Override
    public final ShaderAttribute apply(ShaderAttribute size) {
        switch (this.mode) {
            // Mode 0 ignores the input and returns the same fixed 720x1280 instance on every call.
            case 0:
                return (ShaderAttribute) this.value;
            default:
                // Applies the contained transforms in order.
                for (ImageTransform xform : (ArrayList<ImageTransform>) this.value) {
                    // Each transform gets the previous one's output; an empty list returns the
                    // input unchanged.
                    size = xform.apply(size);
                }

                return size;
        }
    }
}
