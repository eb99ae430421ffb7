/*
 * Acts as a no-argument click handler that forwards one preset value to a one-argument callback,
 * so a single class serves many buttons and menu items. The value comes from kind: most kinds send
 * a singleton INSTANCE object, one sends Boolean.TRUE and four send ContactEntry constants. The
 * callback's return value is dropped, the callback runs exactly once per invoke, and invoke always
 * returns Unit.
 */
package app.model.chat;

import app.model.options.OptionsConfirmEvent;
import app.model.options.OptionsDismissEvent;
import app.model.options.OptionsShowEvent;
import app.model.overlay.OverlayDismissEvent;
import app.model.panel.PanelDismissEvent;
import view.ChatFilterEvent;
import view.ChatListEvent;
import view.ChatListMenuEvent;
import view.ContactEntry;

// Sends a fixed event, chosen by kind, to the callback.
public final class EventDispatchAction implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; 0 to 28 map to specific values, and every other number, negative ones
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * Receives the chosen value; nothing here checks it for null, so a null callback fails with
     * NullPointerException on the first invoke.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Callback comes first and kind second, the reverse of the field order.
     */
    public EventDispatchAction(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Each case only looks up a constant, so invoke keeps no state of its own and behaves the
        // same on every call.
        switch (this.kind) {
            // Kinds 0 to 15 send singletons declared in this package, so they need no imports.
            case 0:
                // The locals only name the value; each case could pass the constant directly.
                ActiveChatIdSupplier arg = ActiveChatIdSupplier.INSTANCE;
                this.callback.invoke(arg);
                return kotlin.Unit.INSTANCE;
            case 1:
                AuthenticationHandler arg2 = AuthenticationHandler.INSTANCE;
                this.callback.invoke(arg2);
                return kotlin.Unit.INSTANCE;
            case 2:
                CachedPath arg3 = CachedPath.INSTANCE;
                this.callback.invoke(arg3);
                return kotlin.Unit.INSTANCE;
            case 3:
                ChatEvent2 arg4 = ChatEvent2.INSTANCE;
                this.callback.invoke(arg4);
                return kotlin.Unit.INSTANCE;
            case 4:
                AndroidSystemContactDirectory arg5 = AndroidSystemContactDirectory.INSTANCE;
                this.callback.invoke(arg5);
                return kotlin.Unit.INSTANCE;
            case 5:
                CommonLambdaHolder arg6 = CommonLambdaHolder.INSTANCE;
                this.callback.invoke(arg6);
                return kotlin.Unit.INSTANCE;
            case 6:
                ActionRequest arg7 = ActionRequest.INSTANCE;
                this.callback.invoke(arg7);
                return kotlin.Unit.INSTANCE;
            case 7:
                ComposeSpacer arg8 = ComposeSpacer.INSTANCE;
                this.callback.invoke(arg8);
                return kotlin.Unit.INSTANCE;
            case 8:
                AppUpdateAction arg9 = AppUpdateAction.INSTANCE;
                this.callback.invoke(arg9);
                return kotlin.Unit.INSTANCE;
            case 9:
                CallConsumeRequestCompanion arg10 = CallConsumeRequestCompanion.INSTANCE;
                this.callback.invoke(arg10);
                return kotlin.Unit.INSTANCE;
            case 10:
                ApkDownloader arg11 = ApkDownloader.INSTANCE;
                this.callback.invoke(arg11);
                return kotlin.Unit.INSTANCE;
            case 11:
                AddToQueueContinuation arg12 = AddToQueueContinuation.INSTANCE;
                this.callback.invoke(arg12);
                return kotlin.Unit.INSTANCE;
            case 12:
                CallConsumeAckResponseCompanion arg13 = CallConsumeAckResponseCompanion.INSTANCE;
                this.callback.invoke(arg13);
                return kotlin.Unit.INSTANCE;
            case 13:
                // OnMediaPressed.INSTANCE; its equals accepts any OnMediaPressed, so receivers
                // that compare by equality see the same event.
                OnMediaPressed arg14 = OnMediaPressed.INSTANCE;
                this.callback.invoke(arg14);
                return kotlin.Unit.INSTANCE;
            case 14:
                CallGetProducersRequestCompanion arg15 = CallGetProducersRequestCompanion.INSTANCE;
                this.callback.invoke(arg15);
                return kotlin.Unit.INSTANCE;
            case 15:
                ItemPlacement arg16 = ItemPlacement.INSTANCE;
                this.callback.invoke(arg16);
                return kotlin.Unit.INSTANCE;
            // Kinds 16 and 18 both send OptionsDismissEvent, so the receiver cannot tell them
            // apart.
            case 16:
                OptionsDismissEvent arg17 = OptionsDismissEvent.INSTANCE;
                this.callback.invoke(arg17);
                return kotlin.Unit.INSTANCE;
            case 17:
                OptionsShowEvent arg18 = OptionsShowEvent.INSTANCE;
                this.callback.invoke(arg18);
                return kotlin.Unit.INSTANCE;
            case 18:
                OptionsDismissEvent arg19 = OptionsDismissEvent.INSTANCE;
                this.callback.invoke(arg19);
                return kotlin.Unit.INSTANCE;
            case 19:
                OptionsConfirmEvent arg20 = OptionsConfirmEvent.INSTANCE;
                this.callback.invoke(arg20);
                return kotlin.Unit.INSTANCE;
            // Kinds 20 to 22, 28 and the default use singletons imported from the panel, overlay
            // and view packages.
            case 20:
                PanelDismissEvent arg21 = PanelDismissEvent.INSTANCE;
                this.callback.invoke(arg21);
                return kotlin.Unit.INSTANCE;
            case 21:
                OverlayDismissEvent arg22 = OverlayDismissEvent.INSTANCE;
                this.callback.invoke(arg22);
                return kotlin.Unit.INSTANCE;
            case 22:
                ChatListEvent arg23 = ChatListEvent.INSTANCE;
                this.callback.invoke(arg23);
                return kotlin.Unit.INSTANCE;
            // This is the only kind that sends a plain Boolean; a callback that expects an event
            // object must also handle TRUE here.
            case 23:
                Boolean flag = Boolean.TRUE;
                this.callback.invoke(flag);
                return kotlin.Unit.INSTANCE;
            // Kinds 24 to 27 pick ALL, UNREAD, GROUPS and DIRECT in that order, so kind 26 sends
            // ContactEntry.GROUPS.
            case 24:
                ContactEntry mode = ContactEntry.ALL;
                this.callback.invoke(mode);
                return kotlin.Unit.INSTANCE;
            case 25:
                ContactEntry mode2 = ContactEntry.UNREAD;
                this.callback.invoke(mode2);
                return kotlin.Unit.INSTANCE;
            case 26:
                ContactEntry mode3 = ContactEntry.GROUPS;
                this.callback.invoke(mode3);
                return kotlin.Unit.INSTANCE;
            case 27:
                ContactEntry mode4 = ContactEntry.DIRECT;
                this.callback.invoke(mode4);
                return kotlin.Unit.INSTANCE;
            case 28:
                ChatFilterEvent arg24 = ChatFilterEvent.INSTANCE;
                this.callback.invoke(arg24);
                return kotlin.Unit.INSTANCE;
            // Covers kind 29 and every unmatched value by sending ChatListMenuEvent.
            default:
                ChatListMenuEvent arg25 = ChatListMenuEvent.INSTANCE;
                this.callback.invoke(arg25);
                return kotlin.Unit.INSTANCE;
        }
    }
}
