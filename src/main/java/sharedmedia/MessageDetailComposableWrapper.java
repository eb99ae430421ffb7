/*
 * Re-invokes linkItem with the saved message, click handler and Modifier, using the first argument
 * as the Composer and returning Unit. Both switch branches make the same call, so kind does not
 * change the outcome.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageDetailComposableWrapper implements Function2 {
  public final int flags;
  public final Function1 onClick;
  public final Modifier modifier;
  public final Message message;
  public final int kind;

  public MessageDetailComposableWrapper(Message block,
                                        Function1 onClick,
                                        Modifier modifier,
                                        int flags,
                                        int kind) {
    message = block;
    this.onClick = onClick;
    this.modifier = modifier;
    this.flags = flags;
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value, Object i) {
    switch (kind){
      case 0 : {
        Composer c = (Composer)value;
        // Sets bit 0 of the stored flags and adjusts them with updateChangedFlags before the call,
        // as the default branch also does.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SharedMediaPageKt.linkItem(this.message, this.onClick, this.modifier, c, updateChangedFlags);

        break;
      }
      default:{
        Composer c = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SharedMediaPageKt.linkItem(this.message, this.onClick, this.modifier, c, updateChangedFlags);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
