/*
 * Gives each CallType a small int keyed by its ordinal: VIDEO gets 1, AUDIO gets 2, and any other
 * constant gets 0.
 */
package app.call;

import dataModel.CallType;

public abstract class CallTypeMapping {
    public static final int[] $SwitchMap$dataModel$CallType;

    static {
        int[] is = new int[CallType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and that slot
        // stays 0.
        try {
            is[CallType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CallType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dataModel$CallType = is;
    }
}
