/*
 * Captures the arguments of one HomeComposeInternalsKt.HomeToolbar call and repeats that call when
 * invoked with a Composer. invoke passes uiState, the IncomingShare, the visible flag and thirteen
 * callbacks in constructor order. It then adds the composer and two changed-flag words. The fields
 * are final and set once, so each instance always replays the same toolbar setup.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.files.IncomingShare;

public final class SectionLambda implements Function2 {
   /**
    * The field declaration order here does not match the HomeToolbar argument order. invoke names
    * each field, so reordering these declarations is harmless, but reordering the call is not.
    */
   public final boolean visible;
   public final Function1 icon;
   public final Function0 updateShowNewFab;
   public final Function0 updateCursorValues;
   public final int changedFlags1;
   public final Function0 popCloneAndScan;
   public final int changedFlags;
   public final HomeToolbarUiState uiState;
   public final Function0 name;
   public final Function1 onQueryChange;
   public final IncomingShare call;
   public final Function0 onMenuClick;
   public final Function0 onScrollDown;
   public final Function0 onBackAction;
   public final Function0 onUndoExpand;
   public final Function0 onPay;
   public final Function0 onSecondaryAction;
   public final Function0 onE2eMap;

   /**
    * onQueryChange and icon are both Function1, and eleven Function0 values sit next to each
    * other. Mixing up any of their positions compiles without error.
    */
   public SectionLambda(HomeToolbarUiState uiState, IncomingShare call, boolean visible, Function1 onQueryChange, Function0 updateCursorValues, Function1 icon, Function0 updateShowNewFab, Function0 name, Function0 popCloneAndScan, Function0 onMenuClick, Function0 onScrollDown, Function0 onBackAction, Function0 onUndoExpand, Function0 onPay, Function0 onSecondaryAction, Function0 onE2eMap, int changedFlags, int changedFlags1) {
      this.uiState = uiState;
      this.call = call;
      this.visible = visible;
      this.onQueryChange = onQueryChange;
      this.updateCursorValues = updateCursorValues;
      this.icon = icon;
      this.updateShowNewFab = updateShowNewFab;
      this.name = name;
      this.popCloneAndScan = popCloneAndScan;
      this.onMenuClick = onMenuClick;
      this.onScrollDown = onScrollDown;
      this.onBackAction = onBackAction;
      this.onUndoExpand = onUndoExpand;
      this.onPay = onPay;
      this.onSecondaryAction = onSecondaryAction;
      this.onE2eMap = onE2eMap;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // Throws ClassCastException if the first argument is not a Composer. The Integer argument is
      // only cast, and a null there throws NullPointerException.
      Composer composer = (Composer)o;
      ((Integer)o1).getClass();
      // Only changedFlags gets bit 0 set before updateChangedFlags; changedFlags1 is passed
      // through without it. Example: a changedFlags of 4 is handed over as 5.
      HomeComposeInternalsKt.HomeToolbar(this.uiState, this.call, this.visible, this.onQueryChange, this.updateCursorValues, this.icon, this.updateShowNewFab, this.name, this.popCloneAndScan, this.onMenuClick, this.onScrollDown, this.onBackAction, this.onUndoExpand, this.onPay, this.onSecondaryAction, this.onE2eMap, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
      return Unit.INSTANCE;
   }
}
