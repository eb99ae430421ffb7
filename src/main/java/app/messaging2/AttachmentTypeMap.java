/*
 * Builds, once at class initialisation, an int table sized to AttachmentType's constants that
 * switch code can index.
 */
package app.messaging2;

import app.chat.status.AttachmentType;

// Maps attachment type ordinals to the branch numbers used by switch statements.
public abstract class AttachmentTypeMap {
    public static final int[] $SwitchMap$model$AttachmentType;

    static {
        // Index 1 gets branch 1 and index 0 gets branch 2, and every other slot stays 0. Each
        // write sits in a try that swallows NoSuchFieldError, so an absent enum constant leaves
        // its slot at 0 instead of failing class initialisation.
        int[] mapping = new int[AttachmentType.values().length];
        try {
            AttachmentType type = AttachmentType.IMAGE;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AttachmentType type = AttachmentType.IMAGE;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$model$AttachmentType = mapping;
    }
}
