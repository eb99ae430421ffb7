/*
 * One restart callback class shared by three composables, chosen by kind: 0 reruns
 * AppKt.UpdateActions, 1 reruns LocationMessageItem, and any other value reruns videoPlayerTopBar.
 * The constructors store the arguments in loosely typed fields, and invoke casts each field back
 * to the type its target expects. It passes the composer and changedFlags, with bit 0 set, through
 * updateChangedFlags. Field names fit only some branches, so what a field holds depends on kind.
 */
package app.startup2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import view.component.messageViews.LocationMessageItemKt;
import view.component.messageViews.VideoPlayerPageKt;

public final /* synthetic */ class MessageComposable implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int kind;
    /**
     * Slot contents per kind: for 0, message is an InstallStatus and onAction, titleText,
     * bodyText, onDismiss and modifier are Function0 callbacks. For 1, message and onAction are
     * both Messages, titleText and bodyText are Function2, onDismiss is a Function1 and modifier
     * is a Modifier. For 2, message, titleText and onDismiss are Strings, bodyText is a Message,
     * onAction is a Function0 and modifier is a Function1.
     */
    public final /* synthetic */ Object message;
    public final /* synthetic */ boolean isMine;
    public final /* synthetic */ Object onAction;
    public final /* synthetic */ Object titleText;
    public final /* synthetic */ Object bodyText;
    public final /* synthetic */ Object onDismiss;
    public final /* synthetic */ Object modifier;
    public final /* synthetic */ int changedFlags;

    /**
     * Used for kinds 0 and 1, which pass kind explicitly. Its titleText is typed as a function, so
     * kind 2 must come from the other constructor, because that branch casts titleText to String.
     */
    public /* synthetic */ MessageComposable(Object message, boolean isMine, Object onAction, kotlin.Function titleText, kotlin.Function bodyText, kotlin.Function onDismiss, Object modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.message = message;
        this.isMine = isMine;
        this.onAction = onAction;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
    }

    /**
     * Top-bar form: fixes kind at 2 and takes the String and Message values that branch casts
     * back.
     */
    public /* synthetic */ MessageComposable(boolean isMine, String message, String titleText, Message bodyText, String onDismiss, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 modifier, int changedFlags) {
        this.kind = 2;
        this.isMine = isMine;
        this.message = message;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // A field holding the wrong type for its branch fails with ClassCastException at its cast,
        // before the target composable is called.
        switch (kind) {
            case 0:
                ((Integer) changed).intValue();
                InstallStatus installStatus = (InstallStatus) message;
                boolean mine = isMine;
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) onAction;
                kotlin.jvm.functions.Function0 titleCallback = (kotlin.jvm.functions.Function0) titleText;
                kotlin.jvm.functions.Function0 bodyCallback = (kotlin.jvm.functions.Function0) bodyText;
                kotlin.jvm.functions.Function0 dismissCallback = (kotlin.jvm.functions.Function0) onDismiss;
                kotlin.jvm.functions.Function0 modifierCallback = (kotlin.jvm.functions.Function0) modifier;
                // Setting bit 0 of changedFlags makes the rerun execute rather than skip, the same
                // step each branch repeats.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppKt.UpdateActions(installStatus, mine, actionCallback, titleCallback, bodyCallback, dismissCallback, modifierCallback, (Composer) obj, updatedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Integer) changed).getClass();
                int updatedLocationFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Message locationMessage = (Message) this.message;
                boolean locationMine = isMine;
                Message otherMessage = (Message) onAction;
                kotlin.jvm.functions.Function2 titleContent = (kotlin.jvm.functions.Function2) titleText;
                kotlin.jvm.functions.Function2 bodyContent = (kotlin.jvm.functions.Function2) bodyText;
                kotlin.jvm.functions.Function1 dismissAction = (kotlin.jvm.functions.Function1) onDismiss;
                Modifier itemModifier = (Modifier) this.modifier;
                LocationMessageItemKt.LocationMessageItem(locationMessage, locationMine, otherMessage, titleContent, bodyContent, dismissAction, itemModifier, (Composer) obj, updatedLocationFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                boolean topBarMine = isMine;
                String topBarMessage = (String) message;
                String topBarTitle = (String) titleText;
                Message topBarBody = (Message) bodyText;
                String topBarDismiss = (String) onDismiss;
                kotlin.jvm.functions.Function0 topBarAction = (kotlin.jvm.functions.Function0) onAction;
                kotlin.jvm.functions.Function1 topBarModifier = (kotlin.jvm.functions.Function1) modifier;
                int updatedTopBarFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VideoPlayerPageKt.videoPlayerTopBar(topBarMine, topBarMessage, topBarTitle, topBarBody, topBarDismiss, topBarAction, topBarModifier, (Composer) obj, updatedTopBarFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
