/*
 * Re-invokes a composable that takes a list, a one-argument click handler and a Modifier, picking
 * it by kind: 0 and 1 render linksTabContent, 2 and 3 render documentsTabContent, and any other
 * value renders GroupHeaderSection from the new-group page. The first argument is cast to
 * Composer, the second is ignored, and the result is Unit.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.newgroup.NewGroupPageKt;

import java.util.List;

public final class MessageComposableWrapper implements Function2 {
  public final int flags;
  public final Function1 onClick;
  public final Modifier modifier;
  public final List items;
  public final int kind;

  public MessageComposableWrapper(List list,
                           Function1 function1,
                           Modifier modifier,
                           int flags,
                           int kind) {
    items = list;
    onClick = function1;
    this.modifier = modifier;
    this.flags = flags;
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value, Object other) {
    // kind is read once into a local. Paired cases share one composable, so kinds 0 and 1 behave
    // identically, as do 2 and 3.
    final int local = this.kind;
    final Composer c = (Composer)value;
    switch (local){
      case 0 : {
        // Bit 0 is set on the saved flags before updateChangedFlags; every branch does the same.
        int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SharedMediaPageKt.linksTabContent(this.items, this.onClick, this.modifier, c, n);
        break;
      }
      case 1: {
        int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SharedMediaPageKt.linksTabContent(this.items, this.onClick, this.modifier, c, n);
        break;
      }
      case 2: {
        int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SharedMediaPageKt.documentsTabContent(this.items, this.onClick, this.modifier, c, n);
        break;
      }
      case 3: {
        int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SharedMediaPageKt.documentsTabContent(this.items, this.onClick, this.modifier, c, n);
        break;
      }
      default: {
        int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        NewGroupPageKt.GroupHeaderSection(this.items, this.onClick, this.modifier, c, n);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
