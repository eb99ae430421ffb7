/*
 * Defines a fixed set of shared parameter constants, each wrapping a ShaderSource built from two
 * numbers. The key classes read the size from the wrapped ShaderSource to check encoding lengths.
 */
package crypto.keys2;

import app.validation.ShaderSource;

public final class KeyParameters {

    /**
     * Within each group of six, the first ShaderSource argument steps through 16, 24 and 32, two
     * constants per value. The second argument is 2 in the first and third groups and 3 in the
     * second and fourth.
     */
    public static final KeyParameters PARAMS_16_2_1 = new KeyParameters(new ShaderSource(16, 2));
    /**
     * Constants with identical arguments are still distinct objects, and equals is not overridden,
     * so they compare unequal. Callers must use the exact constant they mean.
     */
    public static final KeyParameters PARAMS_16_2_2 = new KeyParameters(new ShaderSource(16, 2));
    public static final KeyParameters PARAMS_24_2_1 = new KeyParameters(new ShaderSource(24, 2));
    public static final KeyParameters PARAMS_24_2_2 = new KeyParameters(new ShaderSource(24, 2));
    public static final KeyParameters PARAMS_32_2_1 = new KeyParameters(new ShaderSource(32, 2));
    public static final KeyParameters PARAMS_32_2_2 = new KeyParameters(new ShaderSource(32, 2));

    public static final KeyParameters PARAMS_16_3_1 = new KeyParameters(new ShaderSource(16, 3));
    public static final KeyParameters PARAMS_16_3_2 = new KeyParameters(new ShaderSource(16, 3));
    public static final KeyParameters PARAMS_24_3_1 = new KeyParameters(new ShaderSource(24, 3));
    public static final KeyParameters PARAMS_24_3_2 = new KeyParameters(new ShaderSource(24, 3));
    public static final KeyParameters PARAMS_32_3_1 = new KeyParameters(new ShaderSource(32, 3));
    public static final KeyParameters PARAMS_32_3_2 = new KeyParameters(new ShaderSource(32, 3));

    public static final KeyParameters PARAMS_16_2_3 = new KeyParameters(new ShaderSource(16, 2));
    public static final KeyParameters PARAMS_16_2_4 = new KeyParameters(new ShaderSource(16, 2));
    public static final KeyParameters PARAMS_24_2_3 = new KeyParameters(new ShaderSource(24, 2));
    public static final KeyParameters PARAMS_24_2_4 = new KeyParameters(new ShaderSource(24, 2));
    public static final KeyParameters PARAMS_32_2_3 = new KeyParameters(new ShaderSource(32, 2));
    public static final KeyParameters PARAMS_32_2_4 = new KeyParameters(new ShaderSource(32, 2));

    public static final KeyParameters PARAMS_16_3_3 = new KeyParameters(new ShaderSource(16, 3));
    public static final KeyParameters PARAMS_16_3_4 = new KeyParameters(new ShaderSource(16, 3));
    public static final KeyParameters PARAMS_24_3_3 = new KeyParameters(new ShaderSource(24, 3));
    public static final KeyParameters PARAMS_24_3_4 = new KeyParameters(new ShaderSource(24, 3));
    public static final KeyParameters PARAMS_32_3_3 = new KeyParameters(new ShaderSource(32, 3));
    public static final KeyParameters PARAMS_32_3_4 = new KeyParameters(new ShaderSource(32, 3));

    /**
     * The key constructors read this as params.params to get the part size.
     */
    public final ShaderSource params;

    public KeyParameters(final ShaderSource params) {
        this.params = params;
    }
}
