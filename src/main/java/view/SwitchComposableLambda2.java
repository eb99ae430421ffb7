/*
 * Draws one of four confirmation dialogs, chosen by a variant number fixed at construction. All
 * four receive the same two callbacks, the same modifier and the same changed flags. One class can
 * serve all of them because RemoveMemberDialog, TransferOwnershipDialog,
 * GroupDeleteConfirmationDialog and LogoutDialog take the same parameter list.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.component.GroupDeleteConfirmationDialogs;
import view.component.LogoutDialogKt;
import kotlin.Unit;

public final class SwitchComposableLambda2 implements Function2 {
   /**
    * Values 0, 1 and 2 pick the first three dialogs; any other value, including a negative one,
    * falls through to LogoutDialog.
    */
   public final int variant;
   public final Function0 updateClickedStatus;
   public final Function0 onResume;
   public final Modifier.Companion modifier;
   public final int changedFlags;

   /**
    * variant is the last constructor parameter, even though it is the first field assigned.
    * Callers must follow the parameter order.
    */
   public SwitchComposableLambda2(Function0 updateClickedStatus, Function0 onResume, Modifier.Companion modifier, int changedFlags, int variant) {
      this.variant = variant;
      this.updateClickedStatus = updateClickedStatus;
      this.onResume = onResume;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int variant = this.variant;
      Composer composer = (Composer)o;
      ((Integer)o1).getClass();
      // Every case ORs bit 0 into changedFlags before updateChangedFlags and returns at once, so
      // no case falls into the next one.
      switch(variant) {
      case 0:
         RemoveMemberDialogKt.RemoveMemberDialog(this.updateClickedStatus, this.onResume, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      case 1:
         TransferOwnershipDialogKt.TransferOwnershipDialog(this.updateClickedStatus, this.onResume, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      case 2:
         GroupDeleteConfirmationDialogs.GroupDeleteConfirmationDialog(this.updateClickedStatus, this.onResume, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      default:
         LogoutDialogKt.LogoutDialog(this.updateClickedStatus, this.onResume, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      }
   }
}
