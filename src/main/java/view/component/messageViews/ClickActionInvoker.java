/*
 * Runs one of nine small click handlers picked by caseIndex. Each handler reads the boolean flag
 * and two untyped objects, which it casts to the types that case expects. The casts are checked
 * only when invoke runs, so each index must be built with matching objects.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import app.chat.FlaggedEvent;
import app.chat.UnflaggedEvent;
import app.files.ObservableFlag;
import view.HomePageKt;
import view.group.info.GroupAvatarAddress;
import dataModel.Chat;
import dataModel.Message;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ClickActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * The callback argument is stored in first and the other object in second, the reverse of the
     * argument order.
     */
    public ClickActionInvoker(boolean z, Object obj, kotlin.jvm.functions.Function0 function0, int i) {
        this.caseIndex = i;
        this.flag = z;
        this.second = obj;
        this.first = function0;
    }

    public ClickActionInvoker(boolean z, Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * This constructor always builds case 7, so first and second are both kotlin.jvm.functions.Function1 callbacks.
     */
    public ClickActionInvoker(kotlin.jvm.functions.Function1 valueCallback, boolean z, kotlin.jvm.functions.Function1 valueCallback2) {
        this.caseIndex = 7;
        this.first = valueCallback;
        this.flag = z;
        this.second = valueCallback2;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.first;
        Object obj2 = this.second;
        boolean z = this.flag;
        switch (this.caseIndex) {
            // Case 0 calls first when flag is false and second when flag is true.
            case 0:
                if (!z) {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                } else {
                    ((kotlin.jvm.functions.Function0) obj2).invoke();
                }
                return unit;
            case 1:
                // Case 1 passes second, cast to Message, to first, and only when flag is false.
                if (!z) {
                    ((kotlin.jvm.functions.Function1) obj).invoke((Message) obj2);
                }
                return unit;
            case 2:
                MutableState mutableState = (MutableState) obj2;
                // When the state holds GalleryMode.Gallery and flag is set, the state moves to
                // AlbumStack and first is not called; any other mode, or a false flag, calls
                // first.
                if (((GalleryMode) mutableState.getValue()) == GalleryMode.Gallery && z) {
                    mutableState.setValue(GalleryMode.AlbumStack);
                } else {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                }
                return unit;
            case 3:
                // Nothing happens unless flag is true and the GroupAvatarAddress has a non-null
                // imageAddress.
                if (z) {
                    String str = ((GroupAvatarAddress) obj).imageAddress;
                    if (str != null) {
                        ((kotlin.jvm.functions.Function1) obj2).invoke(str);
                    }
                }
                return unit;
            case 4:
                // When flag is false, the ObservableFlag in second is set to true instead of
                // calling first.
                if (z) {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                } else {
                    ((ObservableFlag) obj2).setFlag(true);
                }
                return unit;
            case 5:
                // first is called only when flag is false and d6.p_2.v1 returns false for the
                // string in second.
                if (z || kotlin.text.StringsKt.isBlank((String) obj2)) {
                }
                else {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                }
                return unit;
            case 6:
                Chat chat = (Chat) obj;
                MutableState mutableState2 = (MutableState) obj2;
                Set set;
                // The state in second receives a new set built from its current set and the chat's
                // id, by D5.T_2.c0 when flag is true and by D5.T_2.f0 otherwise, and setValue then
                // stores it.
                if (z) {
                    float spacing = HomePageKt.DefaultSpacing;
                    set = kotlin.collections.SetsKt.plus((Set) mutableState2.getValue(), chat.getId());
                } else {
                    float spacing = HomePageKt.DefaultSpacing;
                    set = kotlin.collections.SetsKt.minus((Set) mutableState2.getValue(), chat.getId());
                }
                mutableState2.setValue(set);
                return unit;
            case 7:
                String str2;
                // For example, a true flag sends "unblock" to first, and second then always
                // receives Boolean.FALSE after it.
                if (z) {
                    str2 = "unblock";
                } else {
                    str2 = "block";
                }
                ((kotlin.jvm.functions.Function1) obj).invoke(str2);
                ((kotlin.jvm.functions.Function1) obj2).invoke(Boolean.FALSE);
                return unit;
            // Any index of 8 or above, or below 0, lands here. A false flag calls first before
            // sending UnflaggedEvent, while a true flag only sends FlaggedEvent.
            default:
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj2;
                if (z) {
                    callback.invoke(FlaggedEvent.INSTANCE);
                }
                else {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                    callback.invoke(UnflaggedEvent.INSTANCE);
                }
                return unit;
        }
    }
}
