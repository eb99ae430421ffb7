/*
 * Builds int tables at class load, indexed by enum ordinal and holding the case number a switch
 * uses for that constant.
 */
package view.component.messageViews;

import app.chat.status.AttachmentType;
import app.chat.status.StatusType;

// Lookup tables from enum ordinals to switch case indices.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$view$component$messageViews$ChatMediaScope;

    static {
        int[] scopeMap = new int[ChatMediaScope.values().length];
        try {
            scopeMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Each write has its own try, so a NoSuchFieldError from a constant absent at runtime
        // leaves that entry 0 instead of failing class initialisation.
        try {
            ChatMediaScope allChatMedia = ChatMediaScope.AllChatMedia;
            scopeMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] statusMap = new int[StatusType.values().length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        // The public field receives the StatusType-sized table, where ordinal 2 maps to case 1 and
        // every other ordinal reads 0.
        $SwitchMap$view$component$messageViews$ChatMediaScope = statusMap;
        int[] typeMap = new int[AttachmentType.values().length];
        try {
            typeMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AttachmentType image = AttachmentType.IMAGE;
            typeMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
