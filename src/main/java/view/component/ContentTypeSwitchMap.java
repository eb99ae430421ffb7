/*
 * Holds a lookup table from ContentType ordinal to a dense case number, built once when the class
 * initializes, so a switch can branch on that number.
 */
package view.component;

import model.ContentType;

public abstract class ContentTypeSwitchMap {
    /**
     * Entries never written stay 0, which matches no case. For example, ordinal 2 maps to 2,
     * ordinal 5 to 4 and ordinal 8 to 11.
     */
    public static final int[] $SwitchMap$model$ContentType;

    // Maps ContentType ordinals to switch case numbers
    static {
        // Sized from ContentType.values(), so there is one slot per constant.
        int[] mapping = new int[ContentType.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from reading a constant skips only
        // that entry and the rest still fill in.
        try {
            ContentType type = ContentType.TEXT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType type = ContentType.TEXT;
            mapping[8] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentType = mapping;
    }
}
