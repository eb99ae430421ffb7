/*
 * Maps each CallSessionStatus ordinal to a dense case number for switch statements: INITIATING 1,
 * RINGING 2, CONNECTING 3, DISCONNECTED 4, and any other status 0, the array's default.
 */
package app.call.viewmodel;

import dataModel.CallSessionStatus;

public abstract class CallSessionStatusOrdinals {
    public static final int[] $SwitchMap$dataModel$CallSessionStatus;

    static {
        int[] ordinals = new int[CallSessionStatus.values().length];
        // Each store sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0 instead of failing class
        // initialization.
        try {
            ordinals[CallSessionStatus.INITIATING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[CallSessionStatus.RINGING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[CallSessionStatus.CONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[CallSessionStatus.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$dataModel$CallSessionStatus = ordinals;
    }
}
