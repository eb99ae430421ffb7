/*
 * Supplies twelve distinct PayloadKind constants that carry no fields. They can be told apart only
 * by identity.
 */
package app.payload.kind;

import app.config.ConfigSource;

public final class PayloadKind implements ConfigSource {
    /**
     * The class is final and does not override equals, so Object's identity comparison applies: a
     * constant equals only itself, and a second new PayloadKind never matches any of these.
     */
    public static final PayloadKind TEXT = new PayloadKind();
    public static final PayloadKind BINARY = new PayloadKind();
    public static final PayloadKind KIND_3 = new PayloadKind();
    public static final PayloadKind KIND_4 = new PayloadKind();
    public static final PayloadKind KIND_5 = new PayloadKind();
    public static final PayloadKind KIND_6 = new PayloadKind();
    public static final PayloadKind KIND_7 = new PayloadKind();
    public static final PayloadKind KIND_8 = new PayloadKind();
    public static final PayloadKind KIND_9 = new PayloadKind();
    public static final PayloadKind KIND_10 = new PayloadKind();
    public static final PayloadKind KIND_11 = new PayloadKind();
    public static final PayloadKind KIND_12 = new PayloadKind();
}
