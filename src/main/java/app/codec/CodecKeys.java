/*
 * Defines six shared constants of one type, named as two short and four long keys, all created
 * once when the class is initialized. The class declares no instance fields, so the constants
 * differ only by identity, not by content.
 */
package app.codec;

public final class CodecKeys implements A6.a_2 {
    public static final CodecKeys SHORT_KEY_ONE;
    public static final CodecKeys SHORT_KEY_TWO;
    public static final CodecKeys LONG_KEY_ONE;
    public static final CodecKeys LONG_KEY_TWO;
    public static final CodecKeys LONG_KEY_THREE;
    public static final CodecKeys LONG_KEY_FOUR;

    static {
        // each key size object is built and discarded before its instance is created
        new B6.e_2(128, 0);
        SHORT_KEY_ONE = new CodecKeys();
        new B6.e_2(128, 0);
        SHORT_KEY_TWO = new CodecKeys();
        new B6.e_2(256);
        LONG_KEY_ONE = new CodecKeys();
        new B6.e_2(256);
        LONG_KEY_TWO = new CodecKeys();
        new B6.e_2(256);
        LONG_KEY_THREE = new CodecKeys();
        new B6.e_2(256);
        LONG_KEY_FOUR = new CodecKeys();
    }
}
