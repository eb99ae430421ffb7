/*
 * Replays an AvatarView call with the stored title, content and three booleans, always returning
 * Unit.
 */
package view.component.otherViews;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class TitledContentLambda implements Function2 {

   public final String title;
   public final Function2 content;
   public final boolean isSelected;
   public final boolean isEnabled;
   public final boolean isExpanded;
   public final int input;

   public TitledContentLambda(String title, Function2 content, boolean isSelected, boolean isEnabled, boolean isExpanded, int input) {
      this.title = title;
      this.content = content;
      this.isSelected = isSelected;
      this.isEnabled = isEnabled;
      this.isExpanded = isExpanded;
      this.input = input;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The passed changed value is unboxed and dropped; the flags are rebuilt from input with bit
      // 0 set, so a stored 2 becomes 3 before updateChangedFlags.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.input | 1);
      ContactViewKt.AvatarView(this.title, this.content, this.isSelected, this.isEnabled, this.isExpanded, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
