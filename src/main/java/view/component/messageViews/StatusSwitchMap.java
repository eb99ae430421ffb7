/*
 * Builds, once when the class loads, an int table indexed by MessageStatus position that gives
 * each status a switch label from 1 to 8. Any position that is never written stays 0.
 */
package view.component.messageViews;

import app.chat.status.MessageStatus;

/** Maps MessageStatus ordinals to switch case labels. */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$status$MessageStatus;

    static {
        // The length comes from MessageStatus.values(), and the writes below reach index 7, so the
        // enum needs at least eight constants for initialization to finish.
        int[] iArr = new int[MessageStatus.values().length];
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            // For example, the status at position 5 maps to label 1 and the status at position 0
            // maps to label 8. Each write sits in its own try block, so a NoSuchFieldError in one
            // does not stop the others.
            iArr[5] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[3] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[1] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[2] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[7] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[4] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[6] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kotlin.enums.EnumEntries entries = MessageStatus.ENTRIES;
            iArr[0] = 8;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$status$MessageStatus = iArr;
    }
}
