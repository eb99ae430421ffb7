/*
 * Replays one of three screen composables with captured arguments. Variant 0 redraws
 * ConnectingCallPage and variant 1 redraws VoiceCall, both from a CallState and seven callbacks.
 * Variant 2 redraws GroupImageAndNameSection from strings and callbacks. The eight slot fields are
 * loosely typed and are cast back in invoke, so each slot's runtime type must match the branch
 * that the variant picks.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.group.info.NewGroupInfoPageKt;

public final class ComposableScreenLambda implements Function2 {
    public final int variant;

    public final Object first;
    public final Function0 second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final l sixth;
    public final kotlin.Function seventh;
    public final Object eighth;
    public final int changedFlags;

    /**
     * This is the call-screen constructor. The variant comes from its last argument and should be
     * 0 or 1, because branch 2 casts first to String.
     */
    public ComposableScreenLambda(CallState callState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, l function1, Function0 function05, Function0 function06, int i, int i2) {
        this.variant = i2;
        this.first = callState;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        this.fifth = function04;
        this.sixth = function1;
        this.seventh = function05;
        this.eighth = function06;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                CallPageKt.ConnectingCallPage((CallState) this.first, this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, this.sixth, (Function0) this.seventh, (Function0) this.eighth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                CallPageKt.VoiceCall((CallState) this.first, this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, this.sixth, (Function0) this.seventh, (Function0) this.eighth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Slot order here does not follow the field names: sixth holds the group
                // constructor's fourth argument, and fourth and fifth hold its fifth and sixth.
                NewGroupInfoPageKt.GroupImageAndNameSection((String) this.first, this.second, (String) this.third, this.sixth, (String) this.fourth, (String) this.fifth, (l) this.seventh, (String) this.eighth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The group-section constructor always sets variant 2. It stores its fourth argument in sixth,
     * whose declared type lets invoke pass it without a cast.
     */
    public ComposableScreenLambda(String str, Function0 function0, String str2, l function1, String str3, String str4, l function12, String str5, int i) {
        this.variant = 2;
        this.first = str;
        this.second = function0;
        this.third = str2;
        this.sixth = function1;
        this.fourth = str3;
        this.fifth = str4;
        this.seventh = function12;
        this.eighth = str5;
        this.changedFlags = i;
    }

}
