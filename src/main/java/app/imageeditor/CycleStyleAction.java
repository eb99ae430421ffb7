/*
 * Click callback for the text-overlay editor. It builds a changed copy of the captured TextOverlay
 * and passes it to onChange, without altering the captured state. The mode fixed at construction
 * selects which of two buttons this instance serves.
 */
package app.imageeditor;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CycleStyleAction implements Function0 {
   public final int $mode;
   public final TextOverlay $state;
   public final Function1 $onChange;

   public CycleStyleAction(int mode, Function1 onChange, TextOverlay state) {
      this.$mode = mode;
      this.$state = state;
      this.$onChange = onChange;
   }

   // Mode 0 advances the alignment, any other mode advances the background style, wrapping around.
   @Override
   public final Object invoke() {
      switch (this.$mode) {
         case 0: {
            EnumEntries alignments = TextAlignment.entries;
            TextOverlay state = this.$state;
            // The next alignment wraps around. With three entries, ordinal 2 gives (2 + 1) % 3 =
            // 0, which is the first entry again. Only the alignment argument is supplied; every
            // other field keeps its value from state.
            TextOverlay updated = TextOverlay.copy$default(state, 0L, null, 0.0F, 0, (TextAlignment) alignments.get((state.alignment.ordinal() + 1) % alignments.size()), null, 0L, 0.0F, 239);
            this.$onChange.invoke(updated);
            return Unit.INSTANCE;
         }
         default: {
            EnumEntries styles = ButtonStyle.entries;
            TextOverlay state = this.$state;
            // This is the same wrap-around step over ButtonStyle.entries, supplying only the new
            // background.
            TextOverlay updated = TextOverlay.copy$default(state, 0L, null, 0.0F, 0, null, (ButtonStyle) styles.get((state.background.ordinal() + 1) % styles.size()), 0L, 0.0F, 223);
            this.$onChange.invoke(updated);
            return Unit.INSTANCE;
         }
      }
   }
}
