/*
 * Holds one table mapping each CallSessionStatus ordinal to a case number from 1 to 11, filled
 * once when the class initializes.
 */
package view.call;

import dataModel.CallSessionStatus;

public abstract class CallStatusSwitchMap {
    public static final int[] $SwitchMap$dataModel$CallSessionStatus;

    static {
        // Unlisted statuses map to 0; here CONNECTING is 1 and REJECTED is 11, unlike the
        // numbering in CallPageSwitchMaps.
        int[] iArr = new int[CallSessionStatus.values().length];
        iArr[CallSessionStatus.CONNECTING.ordinal()] = 1;
        iArr[CallSessionStatus.CONNECTED.ordinal()] = 2;
        iArr[CallSessionStatus.DISCONNECTED.ordinal()] = 3;
        iArr[CallSessionStatus.INITIATING.ordinal()] = 4;
        iArr[CallSessionStatus.RINGING.ordinal()] = 5;
        iArr[CallSessionStatus.FAILED.ordinal()] = 6;
        iArr[CallSessionStatus.MISSED.ordinal()] = 7;
        iArr[CallSessionStatus.NOT_ALLOWED.ordinal()] = 8;
        iArr[CallSessionStatus.BUSY.ordinal()] = 9;
        iArr[CallSessionStatus.ENDED.ordinal()] = 10;
        iArr[CallSessionStatus.REJECTED.ordinal()] = 11;
        $SwitchMap$dataModel$CallSessionStatus = iArr;
    }
}
