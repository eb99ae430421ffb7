/*
 * Builds ordinal-to-case lookup tables once, when the class initializes, for switches over
 * Lifecycle.Event, CallType and CallSessionStatus. Each array is indexed by a constant's ordinal
 * and holds a small case number, which a switch uses in place of the enum.
 */
package view.call;

import androidx.lifecycle.Lifecycle;

import dataModel.CallSessionStatus;
import dataModel.CallType;

public abstract class CallPageSwitchMaps {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    public static final int[] $SwitchMap$dataModel$CallType;
    public static final int[] $SwitchMap$dataModel$CallSessionStatus;

    static {
        // Sized from values().length, so every event not assigned below, such as ON_START, maps to
        // 0 and lands in a switch's default.
        int[] iArr = new int[Lifecycle.Event.values().length];
        iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
        // VIDEO gives 1 and AUDIO gives 2; any other type maps to 0.
        int[] iArr2 = new int[CallType.values().length];
        iArr2[CallType.VIDEO.ordinal()] = 1;
        iArr2[CallType.AUDIO.ordinal()] = 2;
        $SwitchMap$dataModel$CallType = iArr2;
        // The eleven listed statuses get 1 to 11 in this order. It differs from
        // CallStatusSwitchMap, so the two tables are not interchangeable.
        int[] iArr3 = new int[CallSessionStatus.values().length];
        iArr3[CallSessionStatus.RINGING.ordinal()] = 1;
        iArr3[CallSessionStatus.INITIATING.ordinal()] = 2;
        iArr3[CallSessionStatus.FAILED.ordinal()] = 3;
        iArr3[CallSessionStatus.MISSED.ordinal()] = 4;
        iArr3[CallSessionStatus.BUSY.ordinal()] = 5;
        iArr3[CallSessionStatus.NOT_ALLOWED.ordinal()] = 6;
        iArr3[CallSessionStatus.ENDED.ordinal()] = 7;
        iArr3[CallSessionStatus.REJECTED.ordinal()] = 8;
        iArr3[CallSessionStatus.CONNECTED.ordinal()] = 9;
        iArr3[CallSessionStatus.DISCONNECTED.ordinal()] = 10;
        iArr3[CallSessionStatus.CONNECTING.ordinal()] = 11;
        $SwitchMap$dataModel$CallSessionStatus = iArr3;
    }
}
