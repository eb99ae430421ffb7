/*
 * Restart entry that Compose uses to re-run one of three composables with the arguments and flags
 * of the previous call: EditorToolbar, BackgroundWrapper or groupProfileHeader. Each constructor
 * fixes $variant and packs its arguments into the same generic fields, and invoke casts them back
 * according to the variant. The field names fit only some variants, so check the matching
 * constructor to see what a field holds.
 */
package app.imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.GroupInfoPageKt;
import org.jetbrains.compose.resources.DrawableResource;
import view.component.otherViews.BackgroundWrapperKt;

// Restart lambda shared by three composables; $variant selects which one is re-invoked.
public final class EditorComposable implements Function2 {
   /**
    * This is 0, 1 or 2, set by whichever constructor was used. invoke treats any value other than
    * 0 or 1 as variant 2.
    */
   public final int $variant;
   public final Object $text;
   public final Object $id;
   /**
    * Holds a Function0 for variant 0, a ComposableLambda for variant 1 and a Function1 for variant
    * 2.
    */
   public final Function $onNavigateToAdmin;
   public final Modifier $modifier;
   public final int $$changed;
   public final int $$default;

   public EditorComposable(Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, Modifier modifier, int changed, int defaults) {
      this.$variant = 0;
      this.$text = primaryAction;
      this.$id = secondaryAction;
      this.$onNavigateToAdmin = tertiaryAction;
      this.$modifier = modifier;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   public EditorComposable(Modifier modifier, DrawableResource icon, Alignment alignment, ComposableLambda content, int changed, int defaults) {
      this.$variant = 1;
      this.$modifier = modifier;
      this.$text = icon;
      this.$id = alignment;
      this.$onNavigateToAdmin = content;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   /**
    * In this variant the fields shift: $$changed holds the int value argument and $$default holds
    * the changed flags. groupProfileHeader takes no defaults mask.
    */
   public EditorComposable(String text, int value, String id, Function1 onNavigateToAdmin, Modifier modifier, int changed) {
      this.$variant = 2;
      this.$text = text;
      this.$$changed = value;
      this.$id = id;
      this.$onNavigateToAdmin = onNavigateToAdmin;
      this.$modifier = modifier;
      this.$$default = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      switch (this.$variant) {
         case 0:
            // The saved flags get their lowest bit set and pass through updateChangedFlags. The
            // defaults mask is passed on unchanged.
            EditorToolbarKt.EditorToolbar((Function0) this.$text, (Function0) this.$id, (Function0) this.$onNavigateToAdmin, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
            return Unit.INSTANCE;
         case 1:
            BackgroundWrapperKt.BackgroundWrapper(this.$modifier, (DrawableResource) this.$text, (Alignment) this.$id, (ComposableLambda) this.$onNavigateToAdmin, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
            return Unit.INSTANCE;
         default:
            String text = (String) this.$text;
            int value = this.$$changed;
            String id = (String) this.$id;
            Function1 onNavigateToAdmin = (Function1) this.$onNavigateToAdmin;
            Modifier modifier = this.$modifier;
            // Here the restart flags come from $$default, matching the shifted layout of the third
            // constructor.
            int changed = this.$$default;
            GroupInfoPageKt.groupProfileHeader(text, value, id, onNavigateToAdmin, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
      }
   }
}
