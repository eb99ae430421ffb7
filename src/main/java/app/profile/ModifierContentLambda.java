/*
 * Repeats a CharacterLimitHint call with the Composer passed to invoke. kind 0 calls the profile
 * page version, and any other kind calls the group profile version. Both receive the same first,
 * modifier and second values.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import groupprofile.GroupProfilePageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {

    public final int first;
    public final int second;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    public ModifierContentLambda(int first, int second, Modifier modifier, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (kind) {
            case 0: {
                // changedFlags gets bit 0 set before the update: a stored 2 is passed in as 3.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // second is passed right after the Composer and ahead of the updated flags, so it
                // must keep the meaning the callee gives that position.
                ProfilePageKt.CharacterLimitHint(first,modifier,composer,this.second,updatedChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                GroupProfilePageKt.CharacterLimitHint(first,modifier,composer,this.second,updatedChangedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
