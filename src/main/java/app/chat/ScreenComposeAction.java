/*
 * Recomposition callback that re-invokes one of six composables with the same no-argument lambda,
 * one-argument callback and change bits it was built with. kind picks the target: 0
 * reportUserConfirmationDialog, 1 modifierLambda, 2 ReportUserConfirmationDialog, 3 showSheet, 4
 * chatTopBar, and anything else chatEmptyState.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.SheetComponents;
import callDetail.ModifierLambdaComposables;
import userprofile.UserProfilePageKt;
import view.component.ChatPageComposables;

public final class ScreenComposeAction implements kotlin.jvm.functions.Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    public final kotlin.jvm.functions.Function1 action;
    public final kotlin.jvm.functions.Function0 value;
    public final int changedFlags;

    /**
     * The callback comes before the lambda here, while every target receives the lambda first, and
     * kind is the last argument.
     */
    public ScreenComposeAction(kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.kind = i2;
        this.action = valueCallback;
        this.value = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // changedFlags | 1 forces the lowest bit before updateChangedFlags, so 4 is passed
                // on as updateChangedFlags(5) and 5 stays 5.
                ChatPage.reportUserConfirmationDialog(this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                ModifierLambdaComposables.modifierLambda(this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                UserProfilePageKt.ReportUserConfirmationDialog(this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                SheetComponents.showSheet(this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                ChatPageComposables.chatTopBar(this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ChatPageComposables.chatEmptyState(this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
