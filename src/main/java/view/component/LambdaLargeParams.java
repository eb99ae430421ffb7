package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.contacts.ContactEntry;

/**
 * Re-invokes ChatTopAppBar with thirty captured arguments. Compose packs changed flags at three
 * bits per parameter after bit 0, so one int covers ten parameters and thirty need three words.
 */
public final class LambdaLargeParams implements B5.p_2 {
   public final String                         title;
   public final String                subtitle;
   public final long                            textSize;
   public final boolean                         visible;
   public final ContactEntry     shape;
   public final boolean                         timeout;
   /**
    * Boxed Long, so it may be null, unlike the primitive fields.
    */
   public final Long                  count;
   public final B5.a_2  leadingContent;
   public final B5.a_2   trailingContent;
   public final B5.a_2                        header;
   public final B5.a_2                        footer;
   public final boolean                         enabled;
   public final boolean                         selected;
   public final boolean                         expanded;
   public final B5.a_2                         icon;
   public final B5.a_2                         action;
   public final B5.a_2                         dismissAction;
   public final B5.a_2                         confirmAction;
   public final B5.a_2                         cancelAction;
   public final B5.a_2                         primaryAction;
   public final B5.a_2                         secondaryAction;
   public final boolean                         checkedFlag;
   public final boolean                         loading;
   public final boolean                         readOnly;
   public final String                        placeholder;
   public final int                           maxLines;
   public final B5.l                    onChange;
   public final B5.a_2                         prefix;
   public final B5.a_2 suffix;
   public final B5.a_2                         body;
   /**
    * Covers title through header, the first ten parameters; changedFlags1 covers footer through
    * primaryAction, and changedFlags2 covers secondaryAction through body.
    */
   public final int changedFlags;
   public final int                          changedFlags1;
   public final int                          changedFlags2;
   /**
    * Passed unchanged after the three changed words; it is never normalised.
    */
   public final int                          extraFlags;

   /**
    * Parameter order matches the call in invoke(), and the three flag words depend on that order.
    */
   public LambdaLargeParams(String title,
                      String subtitle,
                      long textSize,
                      boolean visible,
                       ContactEntry shape,
                      boolean timeout,
                      Long count,
                      B5.a_2 leadingContent,
                      B5.a_2 trailingContent,
                      B5.a_2 header,
                      B5.a_2 footer,
                      boolean enabled,
                      boolean selected,
                      boolean expanded,
                      B5.a_2 icon,
                      B5.a_2 action,
                      B5.a_2 dismissAction,
                      B5.a_2 confirmAction,
                      B5.a_2 cancelAction,
                      B5.a_2 primaryAction,
                      B5.a_2 secondaryAction,
                      boolean checkedFlag,
                      boolean loading,
                      boolean readOnly,
                      String placeholder,
                      int maxLines,
                      B5.l onChange,
                      B5.a_2 prefix,
                      B5.a_2 suffix,
                      B5.a_2 body,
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
      int flags = (Integer)changed;
      // Only the first word gets bit 0, which forces recomposition; the other words are normalised
      // without it. The second argument must be a non-null Integer.
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      // Keep the arguments aligned with the three flag words; moving a parameter shifts which bits
      // describe it.
      ChatTopAppBarKt.ChatTopAppBar(
              this.title, this.subtitle, this.textSize, this.visible, this.shape, this.timeout, this.count, this.leadingContent, this.trailingContent, this.header, this.footer, this.enabled, this.selected, this.expanded, this.icon,
              this.action, this.dismissAction, this.confirmAction, this.cancelAction, this.primaryAction, this.secondaryAction, this.checkedFlag, this.loading, this.readOnly, this.placeholder, this.maxLines, this.onChange, this.prefix,
              this.suffix, this.body, (Composer)composer, flags, flags1, flags2, this.extraFlags);
      return app.annotations.E_2.a;
   }
}
