package app.startup2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import view.component.messageViews.LocationMessageItemKt;
import view.component.messageViews.VideoPlayerPageKt;

/**
 * One restart lambda for three composables. kind picks the target and how each Object field is
 * cast: 0 is UpdateActions, 1 is LocationMessageItem, anything else is videoPlayerTopBar.
 */
public final /* synthetic */ class MessageComposable implements B5.p_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object message;
    public final /* synthetic */ boolean isMine;
    public final /* synthetic */ Object onAction;
    public final /* synthetic */ Object titleText;
    public final /* synthetic */ Object bodyText;
    public final /* synthetic */ Object onDismiss;
    public final /* synthetic */ Object modifier;
    public final /* synthetic */ int changedFlags;

    /**
     * Serves kinds 0 and 1. The field names fit only the kind 2 layout, so kind 0 reads callbacks
     * from titleText, bodyText, onDismiss and modifier, and kind 1 reads a Message from onAction.
     */
    public /* synthetic */ MessageComposable(Object message, boolean isMine, Object onAction, j5.f_2 titleText, j5.f_2 bodyText, j5.f_2 onDismiss, Object modifier, int changedFlags, int kind) {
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
     * Always builds kind 2. message, titleText and onDismiss must be Strings and bodyText a
     * Message, or the casts in invoke throw.
     */
    public /* synthetic */ MessageComposable(boolean isMine, String message, String titleText, Message bodyText, String onDismiss, B5.a_2 onAction, B5.l modifier, int changedFlags) {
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
        switch (kind) {
            case 0:
                ((Integer) changed).intValue();
                InstallStatus installStatus = (InstallStatus) message;
                boolean mine = isMine;
                B5.a_2 actionCallback = (B5.a_2) onAction;
                B5.a_2 titleCallback = (B5.a_2) titleText;
                B5.a_2 bodyCallback = (B5.a_2) bodyText;
                B5.a_2 dismissCallback = (B5.a_2) onDismiss;
                B5.a_2 modifierCallback = (B5.a_2) modifier;
                // OR-ing 1 into changedFlags forces the target to recompose rather than skip; the
                // same applies in the other two branches.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppKt.UpdateActions(installStatus, mine, actionCallback, titleCallback, bodyCallback, dismissCallback, modifierCallback, (Composer) obj, updatedFlags);
                return app.annotations.E_2.a;
            case 1:
                ((Integer) changed).getClass();
                int updatedLocationFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Message locationMessage = (Message) this.message;
                boolean locationMine = isMine;
                Message otherMessage = (Message) onAction;
                B5.p_2 titleContent = (B5.p_2) titleText;
                B5.p_2 bodyContent = (B5.p_2) bodyText;
                B5.l dismissAction = (B5.l) onDismiss;
                Modifier itemModifier = (Modifier) this.modifier;
                LocationMessageItemKt.LocationMessageItem(locationMessage, locationMine, otherMessage, titleContent, bodyContent, dismissAction, itemModifier, (Composer) obj, updatedLocationFlags);
                return app.annotations.E_2.a;
            default:
                ((Integer) changed).intValue();
                boolean topBarMine = isMine;
                String topBarMessage = (String) message;
                String topBarTitle = (String) titleText;
                Message topBarBody = (Message) bodyText;
                String topBarDismiss = (String) onDismiss;
                B5.a_2 topBarAction = (B5.a_2) onAction;
                B5.l topBarModifier = (B5.l) modifier;
                int updatedTopBarFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VideoPlayerPageKt.videoPlayerTopBar(topBarMine, topBarMessage, topBarTitle, topBarBody, topBarDismiss, topBarAction, topBarModifier, (Composer) obj, updatedTopBarFlags);
                return app.annotations.E_2.a;
        }
    }
}
