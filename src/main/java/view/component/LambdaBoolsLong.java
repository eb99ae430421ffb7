/*
 * Captures the nine arguments of ChatTopAppBarKt.UserInfoSection and redraws it on each invoke
 * with the given Composer and one mask derived from changedFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.contacts.ContactEntry;

public final class LambdaBoolsLong implements kotlin.jvm.functions.Function2 {
   public final String text;
   public final boolean        enabled;
   public final ContactEntry                  onClick;
   public final boolean
                           selected;
   /**
    * Boxed, so it can hold null; it is forwarded here without unboxing.
    */
   public final Long             timeoutMillis;
   public final boolean
                           checked;
   public final boolean
                           expanded;
   public final boolean
                           loading;
   public final kotlin.jvm.functions.Function0                content;
   public final int                      changedFlags;


   /**
    * Five boolean parameters, interleaved with onClick and timeoutMillis, must keep this order;
    * swapping two of them still compiles.
    */
   public LambdaBoolsLong(String text, boolean enabled, ContactEntry onClick, boolean selected, Long timeoutMillis, boolean checked, boolean expanded, boolean loading, kotlin.jvm.functions.Function0 content, int changedFlags) {
      this.text = text;
      this.enabled = enabled;
      this.onClick = onClick;
      this.selected = selected;
      this.timeoutMillis = timeoutMillis;
      this.checked = checked;
      this.expanded = expanded;
      this.loading = loading;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Bit 0 is set on the stored mask before updateChangedFlags; the Integer argument is only
      // cast, and the cast throws ClassCastException for anything else.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ChatTopAppBarKt.UserInfoSection(this.text, this.enabled, this.onClick, this.selected, this.timeoutMillis, this.checked, this.expanded, this.loading, this.content, (Composer)composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
