/*
 * Re-invokes a per-message composable with its saved message, click action and Modifier.Companion:
 * kind 0 renders mediaGridItem and any other value renders documentItem. The first argument is the
 * Composer, the second is unused, and Unit is returned.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageActionComposableWrapper implements Function2 {
  /**
   * Changed-flags mask from the original call; bit 0 is set on it before it passes through
   * updateChangedFlags.
   */
  public final int flags;
  public final Function0 action;

  public final Message message;
  public final Modifier.Companion modifier;
  public final int kind;
  public MessageActionComposableWrapper(Message message,
                                        Function0 function0,
                                        Modifier.Companion modifier,
                                        int i,
                                        int kind) {
    this.modifier = modifier;
    this.message = message;
    action = function0;
    flags = i;
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (kind){
      case 0:{
        Modifier.Companion companion = this.modifier;
        Message message = this.message;
        Function0 function0 = this.action;
        Composer composer = (Composer)obj;
        // The argument order differs from the constructor: message, action, modifier, then the
        // Composer and the adjusted flags.
        SharedMediaPageKt.mediaGridItem(message, function0, companion, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        break;
      }
      default:{
        Modifier.Companion companion = this.modifier;
        Message message = this.message;
        Function0 function0 = this.action;
        Composer composer = (Composer)obj;
        SharedMediaPageKt.documentItem(message, function0, companion, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
