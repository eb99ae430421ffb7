/*
 * Stores the arguments of one of five composable calls and repeats that call when invoked with a
 * Composer, with the variant field choosing which. All variants share the same eight slots, whose
 * names fit none of them in particular, so each branch casts the slots to the types it needs.
 * Variant 0 draws a location message item, 1 a video player top bar, 2 a contacts list section, 3
 * update actions, and 4 a bottom sheet for adding selected chats to a list. A slot holding the
 * wrong type throws ClassCastException at invoke time, not at construction.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.content.AppContentKt;
import app.content.DownloadState;

import dataModel.Message;

import java.util.List;
import java.util.Set;

import view.HomePageKt;
import view.group.newGroup.NewGroupPageKt;

public final class MessageListContent implements kotlin.jvm.functions.Function2 {
    /**
     * $useBottomInset is the only boolean slot and carries the boolean argument of every variant,
     * whatever that argument means there.
     */
    public final Object $items$inlined;
    public final Object $messages;
    public final Object $modifier;
    public final Object $onDismiss;
    public final Object $selectedMessageIds;
    /**
     * $stickyHeader is typed kotlin.Function but holds a callback that each branch casts to kotlin.jvm.functions.Function1 or kotlin.jvm.functions.Function0.
     */
    public final kotlin.Function $stickyHeader;
    public final boolean $useBottomInset;
    public final int $$changed;
    // Selects which composable invoke() renders
    public final int variant;

    /**
     * This is the only constructor that can build variants 0 and 3, and it takes the variant as
     * its last argument. The caller must fill the slots as that branch reads them; for variant 0,
     * for example, a Message goes first and a Message goes third.
     */
    public MessageListContent(Object obj, boolean z, Object obj2, kotlin.Function function, kotlin.Function function2, kotlin.Function function3, Object obj3, int i, int i2) {
        this.variant = i2;
        this.$messages = obj;
        this.$useBottomInset = z;
        this.$selectedMessageIds = obj2;
        this.$items$inlined = function;
        this.$onDismiss = function2;
        this.$stickyHeader = function3;
        this.$modifier = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Message payload = (Message) this.$messages;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.$stickyHeader;
                Modifier.Companion companion = (Modifier.Companion) this.$modifier;
                LocationMessageItemKt.LocationMessageItem(payload, this.$useBottomInset, (Message) this.$selectedMessageIds, (kotlin.jvm.functions.Function2) this.$items$inlined, (kotlin.jvm.functions.Function2) this.$onDismiss, callback, companion, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                VideoPlayerPageKt.videoPlayerTopBar(this.$useBottomInset, (String) this.$selectedMessageIds, (String) this.$items$inlined, (Message) this.$messages, (String) this.$onDismiss, (kotlin.jvm.functions.Function0) this.$modifier, (kotlin.jvm.functions.Function1) this.$stickyHeader, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Set si = (Set) this.$selectedMessageIds;
                kotlin.jvm.functions.Function0 onSubmit = (kotlin.jvm.functions.Function0) this.$onDismiss;
                Modifier modifier = (Modifier) this.$modifier;
                NewGroupPageKt.ContactsListSection((kotlinx.collections.immutable.PersistentList) this.$messages, si, (Set) this.$items$inlined, this.$useBottomInset, (kotlin.jvm.functions.Function1) this.$stickyHeader, onSubmit, modifier, composer, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppContentKt.UpdateActions((DownloadState) this.$messages, this.$useBottomInset, (kotlin.jvm.functions.Function0) this.$selectedMessageIds, (kotlin.jvm.functions.Function0) this.$items$inlined, (kotlin.jvm.functions.Function0) this.$onDismiss, (kotlin.jvm.functions.Function0) this.$stickyHeader, (kotlin.jvm.functions.Function0) this.$modifier, composer, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                kotlin.jvm.functions.Function0 fn = (kotlin.jvm.functions.Function0) this.$items$inlined;
                kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) this.$onDismiss;
                kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) this.$modifier;
                HomePageKt.addSelectedChatsToListBottomSheet((List) this.$messages, (Set) this.$selectedMessageIds, this.$useBottomInset, (kotlin.jvm.functions.Function1) this.$stickyHeader, fn, onDone, onClose, composer, updateChangedFlags5);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Variant 2 constructor; the parameter named navController is stored in $stickyHeader and
     * passed on as the kotlin.jvm.functions.Function1 argument.
     */
    public MessageListContent(kotlinx.collections.immutable.PersistentList contacts, Set selectedContactIds, Set set, boolean z, kotlin.jvm.functions.Function1 navController, kotlin.jvm.functions.Function0 function0, Modifier modifier, int i) {
        this.variant = 2;
        this.$messages = contacts;
        this.$selectedMessageIds = selectedContactIds;
        this.$items$inlined = set;
        this.$useBottomInset = z;
        this.$stickyHeader = navController;
        this.$onDismiss = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    /**
     * Variant 4 constructor; its three kotlin.jvm.functions.Function0 callbacks go into $items$inlined, $onDismiss and
     * $modifier, which invoke passes in that order.
     */
    public MessageListContent(List list, Set set, boolean z, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, int i) {
        this.variant = 4;
        this.$messages = list;
        this.$selectedMessageIds = set;
        this.$useBottomInset = z;
        this.$stickyHeader = valueCallback;
        this.$items$inlined = function0;
        this.$onDismiss = function02;
        this.$modifier = function03;
        this.$$changed = i;
    }

    /**
     * Variant 1 constructor; the Message goes into $messages and the kotlin.jvm.functions.Function0 callback into
     * $modifier, not into the slots their names suggest.
     */
    public MessageListContent(boolean z, String str, String str2, Message message, String str3, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.variant = 1;
        this.$useBottomInset = z;
        this.$selectedMessageIds = str;
        this.$items$inlined = str2;
        this.$messages = message;
        this.$onDismiss = str3;
        this.$modifier = function0;
        this.$stickyHeader = valueCallback;
        this.$$changed = i;
    }
}
