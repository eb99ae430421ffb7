/*
 * Function2 taking a Composer and an Integer that calls one of two composables again with captured
 * arguments. classId 0, fixed by the first constructor, calls
 * PrivacyPage.PrivacySettingClickableItem. classId 1, fixed by the second constructor, calls
 * CallsPageKt.CallItem. Each constructor also decides what the generic first, second and third
 * slots hold, so the casts in invoke only succeed for the branch that matches the constructor
 * used.
 */
package view.privacy;

import dataModel.Call;

import view.CallsPageKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableAction implements kotlin.jvm.functions.Function2 {
    /**
     * changed holds the caller's changed bits for classId 0, but for classId 1 it is CallItem's
     * plain int argument. extraFlags plays the reverse roles.
     */
    public final int changed;
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.jvm.functions.Function0 action;
    public final boolean flag;
    public final Modifier modifier;
    public final int extraFlags;

    public ComposableAction(org.jetbrains.compose.resources.StringResource title, org.jetbrains.compose.resources.StringResource subtitle, String str, kotlin.jvm.functions.Function0 action, boolean z, Modifier modifier, int i, int i2) {
        this.classId = 0;
        this.first = title;
        this.second = subtitle;
        this.third = str;
        this.action = action;
        this.flag = z;
        this.modifier = modifier;
        this.changed = i;
        this.extraFlags = i2;
    }

    /**
     * secondAction and thirdAction are stored in the Object slots second and third. invoke casts
     * them back to Function0 for CallItem.
     */
    public ComposableAction(final Call call, int i, boolean z, Modifier modifier, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int i2) {
        this.classId = 1;
        this.first = call;
        this.changed = i;
        this.flag = z;
        this.modifier = modifier;
        this.action = action;
        this.second = secondAction;
        this.third = thirdAction;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing in 1 sets the lowest bit before updateChangedFlags recomputes the flags
                // handed to the composable. With changed 4, the value passed in is 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrivacyPage.PrivacySettingClickableItem((org.jetbrains.compose.resources.StringResource) this.first, (org.jetbrains.compose.resources.StringResource) this.second, (String) this.third, this.action, this.flag, this.modifier, composer, iUpdateChangedFlags, this.extraFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here extraFlags, not changed, supplies the flags, because changed is passed to
                // CallItem as its second argument.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                CallsPageKt.CallItem((Call) this.first, this.changed, this.flag, this.modifier, this.action, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
