/*
 * Captures the eighteen arguments of GroupChatTopAppBarKt.GroupChatTopAppBar so the bar can be
 * drawn again with the same inputs. Each invoke casts its first argument to Composer, forwards the
 * stored values in declaration order, and appends two masks run through updateChangedFlags, the
 * first with bit 0 set.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.contacts.ContactEntry;

public final class LambdaTextFields implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final int                    maxLines;
    public final String                  hint;
    public final boolean
          singleLine;
    /**
     * Typed as ContactEntry rather than a callback; it is stored and forwarded untouched.
     */
    public final ContactEntry                onValueChange;
    /**
     * leadingIcon through container are six consecutive Function0 values; swapping any two
     * compiles but moves content to a different slot.
     */
    public final kotlin.jvm.functions.Function0
         leadingIcon;
    public final kotlin.jvm.functions.Function0
         trailingIcon;
    public final kotlin.jvm.functions.Function0
         prefix;
    public final kotlin.jvm.functions.Function0
         suffix;
    public final kotlin.jvm.functions.Function0
         supporting;
    public final kotlin.jvm.functions.Function0
         container;
    public final boolean
          enabled;
    public final String                      helper;
    /**
     * An int, forwarded as is without range checks.
     */
    public final int
         visualTransformation;
    /**
     * The only Function1 here; it sits between visualTransformation and three more Function0
     * values.
     */
    public final kotlin.jvm.functions.Function1           keyboardOptions;
    /**
     * colors, interactionSource and shape are adjacent Function0 values, so their order is as
     * fragile as the earlier group.
     */
    public final kotlin.jvm.functions.Function0
             colors;
    public final kotlin.jvm.functions.Function0
    interactionSource;
    public final kotlin.jvm.functions.Function0
         shape;
    public final int                    changedFlags;

    public final int                    changedFlags1;

    /**
     * Parameter order equals the field order and the GroupChatTopAppBar argument order, which is
     * what keeps each value in its place.
     */
    public LambdaTextFields(String label, int maxLines, String hint,
                     boolean singleLine, ContactEntry onValueChange, kotlin.jvm.functions.Function0 leadingIcon,
                     kotlin.jvm.functions.Function0 trailingIcon, kotlin.jvm.functions.Function0 prefix,
                     kotlin.jvm.functions.Function0 suffix, kotlin.jvm.functions.Function0 supporting,
                     kotlin.jvm.functions.Function0 container, boolean enabled,
                     String helper, int visualTransformation,
            kotlin.jvm.functions.Function1  keyboardOptions, kotlin.jvm.functions.Function0 colors,
                     kotlin.jvm.functions.Function0 interactionSource,
                     kotlin.jvm.functions.Function0 shape, int changedFlags,
                     int changedFlags1) {
      this.label = label;
      this.maxLines = maxLines;
      this.hint = hint;
      this.singleLine = singleLine;
      this.onValueChange = onValueChange;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.prefix = prefix;
      this.suffix = suffix;
      this.supporting = supporting;
      this.container = container;
      this.enabled = enabled;
      this.helper = helper;
      this.visualTransformation = visualTransformation;
      this.keyboardOptions = keyboardOptions;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      int flags = (Integer)changed;
      // Only changedFlags gets bit 0 set, e.g. 16 becomes 17; changedFlags1 goes through
      // updateChangedFlags unmodified. The second argument must still be an Integer for the
      // earlier cast to succeed.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      GroupChatTopAppBarKt.GroupChatTopAppBar(
              this.label,
              this.maxLines,
              this.hint,
              this.singleLine,
              this.onValueChange,
              this.leadingIcon,
              this.trailingIcon,
              this.prefix,
              this.suffix,
              this.supporting,
              this.container,
              this.enabled,
              this.helper,
              this.visualTransformation,
              this.keyboardOptions,
              this.colors,
              this.interactionSource,
              this.shape,
         (Composer)composer, flags, flags1);
      return kotlin.Unit.INSTANCE;
   }
}
