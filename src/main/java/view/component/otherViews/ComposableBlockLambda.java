/*
 * Captures every argument of a ContactView call so that it can be replayed. invoke, called with a
 * Composer and a changed int, discards that int, rebuilds two flag words from the stored input and
 * input0, and calls ContactView with the stored values. It always returns Unit, so the caller gets
 * nothing back from the composable.
 */
package view.component.otherViews;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ComposableBlockLambda implements Function2 {

   public final String name;
   public final String subtitle;
   public final String statusText;
   public final Modifier modifier;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final boolean selected;
   public final boolean enabled;
   public final boolean showDivider;
   public final boolean showCheckbox;
   public final boolean showBadge;
   public final long backgroundColor;
   public final long strokeColor;
   public final Function2 contentColor;
   public final ComposableLambda badgeText;
   public final ComposableLambda leadingContent;
   public final boolean showAvatar;
   public final ComposableLambda headerContent;
   public final int input;
   public final int input0;
   public final int randomSeed;

   /**
    * The parameters list showBadge before showDivider, the same order in which they go to
    * ContactView; the order of the field declarations differs but has no effect.
    */
   public ComposableBlockLambda(String name, String subtitle, String statusText, Modifier modifier, Function0 onClick, Function0 onLongClick, boolean selected, boolean enabled, boolean showBadge, boolean showDivider, boolean showCheckbox, long backgroundColor, long strokeColor, Function2 contentColor, ComposableLambda badgeText, ComposableLambda leadingContent, boolean showAvatar, ComposableLambda headerContent, int input, int input0, int randomSeed) {
      this.name = name;
      this.subtitle = subtitle;
      this.statusText = statusText;
      this.modifier = modifier;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.selected = selected;
      this.enabled = enabled;
      this.showBadge = showBadge;
      this.showDivider = showDivider;
      this.showCheckbox = showCheckbox;
      this.backgroundColor = backgroundColor;
      this.strokeColor = strokeColor;
      this.contentColor = contentColor;
      this.badgeText = badgeText;
      this.leadingContent = leadingContent;
      this.showAvatar = showAvatar;
      this.headerContent = headerContent;
      this.input = input;
      this.input0 = input0;
      this.randomSeed = randomSeed;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // Bit 0 is forced on before updateChangedFlags, so a stored input of 6 becomes 7; input0
      // gets no such bit.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.input | 1);
      int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.input0);
      ComposableLambda header = this.headerContent;
      // randomSeed goes unchanged to ContactView as its last argument.
      int defaults = this.randomSeed;
      ContactViewKt.ContactView(this.name, this.subtitle, this.statusText, this.modifier, this.onClick, this.onLongClick, this.selected, this.enabled, this.showBadge, this.showDivider, this.showCheckbox, this.backgroundColor, this.strokeColor, this.contentColor, this.badgeText, this.leadingContent, this.showAvatar, header, composer, changedFlags, changedFlags1, defaults);
      return Unit.INSTANCE;
   }
}
