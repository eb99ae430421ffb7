/*
 * Captures all thirty arguments of ChatTopAppBarKt.ChatTopAppBar so the whole bar can be drawn
 * again with the same inputs. Each invoke casts its first argument to Composer and forwards the
 * stored values in declaration order, then three masks run through updateChangedFlags and
 * extraFlags unchanged. The field, constructor parameter and call orders are identical, which is
 * what keeps each value in its slot.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.contacts.ContactEntry;

public final class LambdaLargeParams implements kotlin.jvm.functions.Function2 {
   public final String                         title;
   public final String                subtitle;
   public final long                            textSize;
   public final boolean                         visible;
   /**
    * Named shape but typed ContactEntry; it is only stored and forwarded.
    */
   public final ContactEntry     shape;
   public final boolean                         timeout;
   /**
    * Boxed Long, so it may be null; no default is substituted here.
    */
   public final Long                  count;
   /**
    * From leadingContent to secondaryAction there are fourteen values, eleven Function0 callbacks
    * and three booleans; because the callbacks share a type, moving one compiles but attaches it
    * to the wrong slot of ChatTopAppBar.
    */
   public final kotlin.jvm.functions.Function0  leadingContent;
   public final kotlin.jvm.functions.Function0   trailingContent;
   public final kotlin.jvm.functions.Function0                        header;
   public final kotlin.jvm.functions.Function0                        footer;
   public final boolean                         enabled;
   public final boolean                         selected;
   public final boolean                         expanded;
   public final kotlin.jvm.functions.Function0                         icon;
   public final kotlin.jvm.functions.Function0                         action;
   public final kotlin.jvm.functions.Function0                         dismissAction;
   public final kotlin.jvm.functions.Function0                         confirmAction;
   public final kotlin.jvm.functions.Function0                         cancelAction;
   public final kotlin.jvm.functions.Function0                         primaryAction;
   public final kotlin.jvm.functions.Function0                         secondaryAction;
   /**
    * checkedFlag, loading and readOnly are three adjacent booleans, so their relative order
    * matters as much as the callbacks'.
    */
   public final boolean                         checkedFlag;
   public final boolean                         loading;
   public final boolean                         readOnly;
   public final String                        placeholder;
   /**
    * Forwarded as an int without range checks; zero or negative values reach ChatTopAppBar
    * unchanged.
    */
   public final int                           maxLines;
   /**
    * The only one-argument callback in the set; this raw Function1 does not fix its argument type.
    */
   public final kotlin.jvm.functions.Function1                    onChange;
   public final kotlin.jvm.functions.Function0                         prefix;
   public final kotlin.jvm.functions.Function0 suffix;
   public final kotlin.jvm.functions.Function0                         body;
   /**
    * Only this first mask gets bit 0 set in invoke; changedFlags1 and changedFlags2 are passed
    * through updateChangedFlags as stored.
    */
   public final int changedFlags;
   public final int                          changedFlags1;
   public final int                          changedFlags2;
   /**
    * Forwarded unchanged as the last argument, never passed through updateChangedFlags.
    */
   public final int                          extraFlags;

   /**
    * Assigns every parameter to the field of the same name with no validation, so nulls in the
    * callback slots are stored as given.
    */
   public LambdaLargeParams(String title,
                      String subtitle,
                      long textSize,
                      boolean visible,
                       ContactEntry shape,
                      boolean timeout,
                      Long count,
                      kotlin.jvm.functions.Function0 leadingContent,
                      kotlin.jvm.functions.Function0 trailingContent,
                      kotlin.jvm.functions.Function0 header,
                      kotlin.jvm.functions.Function0 footer,
                      boolean enabled,
                      boolean selected,
                      boolean expanded,
                      kotlin.jvm.functions.Function0 icon,
                      kotlin.jvm.functions.Function0 action,
                      kotlin.jvm.functions.Function0 dismissAction,
                      kotlin.jvm.functions.Function0 confirmAction,
                      kotlin.jvm.functions.Function0 cancelAction,
                      kotlin.jvm.functions.Function0 primaryAction,
                      kotlin.jvm.functions.Function0 secondaryAction,
                      boolean checkedFlag,
                      boolean loading,
                      boolean readOnly,
                      String placeholder,
                      int maxLines,
                      kotlin.jvm.functions.Function1 onChange,
                      kotlin.jvm.functions.Function0 prefix,
                      kotlin.jvm.functions.Function0 suffix,
                      kotlin.jvm.functions.Function0 body,
                      int changedFlags,
                      int changedFlags1,
                      int changedFlags2,
                      int extraFlags) {

       this.title = title;
       this.subtitle = subtitle;
       this.textSize = textSize;
       this.visible = visible;
       this.shape =  shape;
       this.timeout = timeout;
       this.count = count;
       this.leadingContent = leadingContent;
       this.trailingContent =  trailingContent;
       this.header = header;
       this.footer = footer;
       this.enabled = enabled;
       this.selected = selected;
       this.expanded = expanded;
       this.icon = icon;
       this.action = action;
       this.dismissAction = dismissAction;
       this.confirmAction = confirmAction;
       this.cancelAction = cancelAction;
       this.primaryAction = primaryAction;
       this.secondaryAction = secondaryAction;
       this.checkedFlag = checkedFlag;
       this.loading = loading;
       this.readOnly = readOnly;
       this.placeholder = placeholder;
       this.maxLines = maxLines;
       this.onChange = onChange;
       this.prefix = prefix;
       this.suffix = suffix;
       this.body = body;
       this.changedFlags = changedFlags;
       this.changedFlags1 = changedFlags1;
       this.changedFlags2 = changedFlags2;
       this.extraFlags = extraFlags;
}

   @Override
   public Object invoke(Object composer, Object changed) {
      // A non-Integer second argument makes this cast throw ClassCastException; the mask sent on
      // is rebuilt from changedFlags below.
      int flags = (Integer)changed;
      // For example a stored changedFlags of 8 enters updateChangedFlags as 9.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      // Thirty captured values, then the Composer, then flags, flags1, flags2 and extraFlags; this
      // layout must track ChatTopAppBar's parameter list.
      ChatTopAppBarKt.ChatTopAppBar(
              this.title, this.subtitle, this.textSize, this.visible, this.shape, this.timeout, this.count, this.leadingContent, this.trailingContent, this.header, this.footer, this.enabled, this.selected, this.expanded, this.icon,
              this.action, this.dismissAction, this.confirmAction, this.cancelAction, this.primaryAction, this.secondaryAction, this.checkedFlag, this.loading, this.readOnly, this.placeholder, this.maxLines, this.onChange, this.prefix,
              this.suffix, this.body, (Composer)composer, flags, flags1, flags2, this.extraFlags);
      // The Function2 contract needs an Object result, so Unit is returned after the call.
      return kotlin.Unit.INSTANCE;
   }
}
