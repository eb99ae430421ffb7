/*
 * Holds every argument of one HomeComposeInternalsKt.ScreenContent call and repeats that call
 * whenever it is invoked with a Composer. The constructor only stores the values. invoke reads all
 * of them back in a fixed order, then adds the composer and four changed-flag words. The fields
 * are final and set once, so each instance always replays the same screen data and the same
 * callbacks.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.files.IncomingShare;

import java.util.List;
import java.util.Set;

/**
 * Implements Function2 with a Composer as the first argument and an Integer as the second; the
 * Integer is cast but its value is never read.
 */
public final class ScreenContentLambda implements Function2 {
   /**
    * The four flag words reach ScreenContent in field order, changedFlags through changedFlags3.
    * Only the first one gets bit 0 added before it is passed on.
    */
   public final int changedFlags;
   public final int changedFlags1;
   public final int changedFlags2;
   public final int changedFlags3;
   /**
    * items, options and selectedKeys keep the references they were given. Later changes made
    * through those same collections are therefore seen on the next invoke.
    */
   public final List items;
   public final int pageIndex;
   public final ChatFilter theme;
   public final String title;
   public final List options;
   public final boolean enabled;
   public final Set selectedKeys;
   public final int columns;
   public final int rows;
   public final boolean loading;
   public final long timestamp;
   public final IncomingShare incomingShare;
   public final String headerText;
   public final boolean showHeader;
   public final boolean showFooter;
   public final String icon;
   public final boolean surface;
   public final Function1 onItemClick;
   public final Function1 onItemLongClick;
   public final Function0 onDismiss;
   public final Function1 onQueryChange;
   public final Function1 onFilterSelected;
   public final Function0 onSelectAll;
   public final Function0 onClearSelection;
   public final Function1 onPageChange;
   public final Function2 onItemMoved;
   public final Function1 onToggle;
   public final Function0 onRefresh;
   public final Function0 onSearch;
   public final Function0 onBack;
   public final Function1 onShareSelected;
   public final Function0 onAddClick;
   public final Function1 onCallClick;
   public final Function0 onSettingsClick;
   public final Function0 onNewChat;
   public final Function1 onOpenChat;

   /**
    * The parameter order differs from the field order: plain values come first, then the
    * callbacks, then the four flag words. Many neighbouring parameters share a type (Function1
    * or Function0), so swapping two of them still compiles but wires the wrong handler.
    */
   public ScreenContentLambda(List items, int pageIndex, ChatFilter theme, String title, List options, boolean enabled, Set selectedKeys, int columns, int rows, boolean loading, long timestamp, IncomingShare incomingShare, String headerText, boolean showHeader, boolean showFooter, String icon, boolean surface, Function1 onItemClick, Function1 onItemLongClick, Function0 onDismiss, Function1 onQueryChange, Function1 onFilterSelected, Function0 onSelectAll, Function0 onClearSelection, Function1 onPageChange, Function2 onItemMoved, Function1 onToggle, Function0 onRefresh, Function0 onSearch, Function0 onBack, Function1 onShareSelected, Function0 onAddClick, Function1 onCallClick, Function0 onSettingsClick, Function0 onNewChat, Function1 onOpenChat, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3) {
      this.items = items;
      this.pageIndex = pageIndex;
      this.theme = theme;
      this.title = title;
      this.options = options;
      this.enabled = enabled;
      this.selectedKeys = selectedKeys;
      this.columns = columns;
      this.rows = rows;
      this.loading = loading;
      this.timestamp = timestamp;
      this.incomingShare = incomingShare;
      this.headerText = headerText;
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.icon = icon;
      this.surface = surface;
      this.onItemClick = onItemClick;
      this.onItemLongClick = onItemLongClick;
      this.onDismiss = onDismiss;
      this.onQueryChange = onQueryChange;
      this.onFilterSelected = onFilterSelected;
      this.onSelectAll = onSelectAll;
      this.onClearSelection = onClearSelection;
      this.onPageChange = onPageChange;
      this.onItemMoved = onItemMoved;
      this.onToggle = onToggle;
      this.onRefresh = onRefresh;
      this.onSearch = onSearch;
      this.onBack = onBack;
      this.onShareSelected = onShareSelected;
      this.onAddClick = onAddClick;
      this.onCallClick = onCallClick;
      this.onSettingsClick = onSettingsClick;
      this.onNewChat = onNewChat;
      this.onOpenChat = onOpenChat;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.changedFlags2 = changedFlags2;
      this.changedFlags3 = changedFlags3;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // The cast throws ClassCastException if the first argument is not a Composer. The getClass
      // call on the Integer throws NullPointerException if the second argument is null.
      Composer composer = (Composer)o;
      ((Integer)o1).getClass();
      // changedFlags is ORed with 1 before RecomposeScopeImplKt.updateChangedFlags; in Compose's
      // changed-flag encoding bit 0 requests a forced recomposition. The other three words go
      // through updateChangedFlags untouched. Example: a changedFlags of 6 is passed as 7 before
      // the update.
      HomeComposeInternalsKt.ScreenContent(this.items, this.pageIndex, this.theme, this.title, this.options, this.enabled, this.selectedKeys, this.columns, this.rows, this.loading, this.timestamp, this.incomingShare, this.headerText, this.showHeader, this.showFooter, this.icon, this.surface, this.onItemClick, this.onItemLongClick, this.onDismiss, this.onQueryChange, this.onFilterSelected, this.onSelectAll, this.onClearSelection, this.onPageChange, this.onItemMoved, this.onToggle, this.onRefresh, this.onSearch, this.onBack, this.onShareSelected, this.onAddClick, this.onCallClick, this.onSettingsClick, this.onNewChat, this.onOpenChat, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3));
      // Function2 must return a value, so this always returns Unit.INSTANCE, which carries no
      // result.
      return Unit.INSTANCE;
   }
}
