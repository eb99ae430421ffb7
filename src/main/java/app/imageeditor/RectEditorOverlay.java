/*
 * Restart lambda that re-invokes ImageEditorKt.TextDraftEditor with the overlay, editing flag, box
 * size and three callbacks it received. A recomposition of that scope therefore redraws the editor
 * with the same inputs. The callbacks are the instances captured at construction.
 */
package app.imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RectEditorOverlay implements Function2 {
   public final float $boxHeight;
   public final float $boxWidth;
   public final int $$changed;
   public final boolean $isEditing;
   public final Function0 $onCancel;
   public final Function0 $onCommit;
   public final Function1 $onChange;
   public final TextOverlay $overlay;

   /**
    * The argument order matches the TextDraftEditor call, with the changed flags last.
    */
   public RectEditorOverlay(TextOverlay overlay, boolean isEditing, float boxWidth, float boxHeight, Function1 onChange, Function0 onCommit, Function0 onCancel, int changed) {
      this.$overlay = overlay;
      this.$isEditing = isEditing;
      this.$boxWidth = boxWidth;
      this.$boxHeight = boxHeight;
      this.$onChange = onChange;
      this.$onCommit = onCommit;
      this.$onCancel = onCancel;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      TextOverlay overlay = this.$overlay;
      boolean isEditing = this.$isEditing;
      float boxWidth = this.$boxWidth;
      float boxHeight = this.$boxHeight;
      Function1 onChange = this.$onChange;
      Function0 onCommit = this.$onCommit;
      Function0 onCancel = this.$onCancel;
      int changed = this.$$changed;
      ImageEditorKt.TextDraftEditor(overlay, isEditing, boxWidth, boxHeight, onChange, onCommit, onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
