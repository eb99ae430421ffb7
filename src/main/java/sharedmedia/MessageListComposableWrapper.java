/*
 * Re-invokes photosTabContent with two saved lists, two ints, a click handler and a Modifier,
 * taking the Composer from the first argument and returning Unit. Both switch branches make the
 * identical call, so kind has no effect on the outcome.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class MessageListComposableWrapper implements Function2 {
  public final int flags;
  public final Function1 onClick;
  public final Modifier modifier;
  public final List items;
  public final List secondItems;
  public final int count;
  public final int index;
  public final int kind;

  public MessageListComposableWrapper(
                               List list,
                               List list2,
                               int indexOfLastItem,
                               int loadMoreThreshold,
                               Function1 onClick,
                               Modifier modifier,
                               int flags,
                               int kind) {
    items = list;
    secondItems = list2;
    // The third constructor argument is stored as count and the fourth as index, and
    // photosTabContent receives them in that same order.
    count = indexOfLastItem;
    index = loadMoreThreshold;
    this.onClick = onClick;
    this.modifier = modifier;
    this.flags = flags;
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value, Object other) {
    switch (kind){
      case 0 :  {
        Composer c = (Composer)value;
        // Bit 0 is OR-ed into the saved flags before updateChangedFlags, as in the other branch.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SharedMediaPageKt.photosTabContent(items, secondItems, count, index, onClick, modifier, c, updateChangedFlags);
        break;
      }
      default: {
        Composer c = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SharedMediaPageKt.photosTabContent(items, secondItems, count, index, onClick, modifier, c, updateChangedFlags);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
