/*
 * Builds a lookup that turns a SocketEventType ordinal into a dense case label from 1 to 62, so
 * code can switch on an int for each event type. The static initializer fills a fresh array once
 * and only then publishes it through SWITCH_MAP, and every ordinal that is not assigned keeps the
 * default 0. Each assignment sits in its own try block, so a NoSuchFieldError while touching the
 * enum skips only that entry and class initialization still completes.
 */
package app.socket;

import events.SocketEventType;

// Lookup table from SocketEventType ordinals to switch case labels
public abstract class EventTypeOrdinals {
    /**
     * Indexed by ordinal; a value of 0 matches none of the labels 1 to 62. The array is mutable
     * and shared by every reader, so code must only read it.
     */
    public static final int[] SWITCH_MAP;

    static {
        // Sized by values().length, so the highest index written, 124, needs at least 125
        // constants. A smaller enum throws ArrayIndexOutOfBoundsException, which no catch here
        // handles, and class initialization then fails with ExceptionInInitializerError.
        int[] map = new int[SocketEventType.values().length];
        // Only NoSuchFieldError is caught; that slot then stays 0, and any other throwable still
        // propagates.
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Labels rise by one per block in the order written: ordinal 3 gets 1, ordinal 8 gets
            // 2, and the last block gives ordinal 124 label 62.
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[8] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[14] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[22] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Label order follows the blocks, not the ordinals: ordinal 24 gets 5 here and ordinal
            // 23 gets 6 in the next block.
            map[24] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[23] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[15] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[16] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // The same swap appears again: ordinal 18 gets 9 and ordinal 17 gets 10, and likewise
            // ordinal 20 gets 11 before ordinal 19 gets 12.
            map[18] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[17] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[20] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[19] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[21] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinal 4 is filled late, as label 14, after ordinals 8 and 14 have already taken
            // labels 2 and 3.
            map[4] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinals jump from the 20s to 60. Nothing writes ordinals 5, 6, 9 to 13, 25, 28 or
            // 32, so those read 0.
            map[60] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[69] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[71] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[74] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[75] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[72] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[63] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[65] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[66] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinal 121 gets label 24. Ordinals 84 to 120 are never written anywhere, so that
            // whole run reads 0.
            map[121] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[30] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[31] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[33] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinal 1 arrives as label 28. Ordinal 0 is never assigned, so the first constant
            // always reads 0.
            map[1] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[82] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[83] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[29] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[7] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[26] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[27] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[34] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[35] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[37] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[38] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[40] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[41] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinal 43 gets 41 before ordinal 42 gets 42, and the same swap follows for ordinals
            // 46 and 45.
            map[43] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[42] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[44] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[46] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[45] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinals 47 to 51 then take labels 46 to 50 in order.
            map[47] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[48] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[49] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[50] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[51] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[53] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[55] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[57] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[58] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[59] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // Ordinals 76 to 79 take labels 56 to 59 in matching order.
            map[76] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[77] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[78] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[79] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            // The final three blocks map ordinals 122, 123 and 124 to labels 60, 61 and 62, the
            // top of both ranges.
            map[122] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[123] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType type = SocketEventType.CHAT_JOIN;
            map[124] = 62;
        } catch (NoSuchFieldError e) {}
        // Because the array is published only after all blocks have run, readers never see a
        // partly filled table. Each of the 62 labels is written once and no ordinal twice. A new
        // entry needs label 63 and an unused ordinal; otherwise it overwrites an existing slot and
        // drops that slot's label.
        SWITCH_MAP = map;
    }
}
