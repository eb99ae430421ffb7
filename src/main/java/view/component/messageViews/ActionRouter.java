/*
 * Wraps a one-argument callback and a fixed integer so that a no-argument call can deliver one
 * preset value to it. On each call the stored id is matched against a table: two booleans, a
 * string, three audio routes and twenty-three screen or dialog singletons, with one more singleton
 * for every other id. The callback runs exactly once per call and Unit is always returned, so an
 * instance can serve as any Function0 click handler.
 */
package view.component.messageViews;

import dataModel.CallAudioRoute;

import chat2.ShowArchive;
import chat2.ShowAttachments;
import chat2.ShowBlock;
import chat2.ShowCall;
import chat2.ShowCopy;
import chat2.ShowDelete;
import chat2.ShowEdit;
import chat2.ShowExport;
import chat2.ShowForward;
import chat2.ShowHelp;
import chat2.ShowInfo;
import chat2.ShowLeave;
import chat2.ShowMedia;
import chat2.ShowMute;
import chat2.ShowOther;
import chat2.ShowPin;
import chat2.ShowProfile;
import chat2.ShowReactions;
import chat2.ShowReply;
import chat2.ShowRetry;
import chat2.ShowSearch;
import chat2.ShowSettings;
import chat2.ShowShare;
import chat2.ShowStar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both fields are final, so one instance always routes to the same value and can be reused across
 * clicks.
 */
public final class ActionRouter implements Function0 {
    public final int actionId;
    /**
     * Receives values of unrelated types (Boolean, String, CallAudioRoute or a chat2 singleton),
     * so the receiver must accept any Object and tell them apart itself.
     */
    public final Function1 $onAction;

    public ActionRouter(Function1 onAction, int actionId) {
        this.actionId = actionId;
        this.$onAction = onAction;
    }

    // actionId picks the value handed to the callback
    @Override
    public final Object invoke() {
        int id = this.actionId;
        Function1 function1 = this.$onAction;
        // Each branch calls the callback and then returns, with no fall-through, so exactly one
        // value is delivered; for example, an id of 4 hands over CallAudioRoute.EARPIECE.
        switch (id) {
            case 0:
                function1.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            // This is the only case that passes a plain string, and the literal is handed over as
            // is.
            case 2:
                function1.invoke("forward");
                return Unit.INSTANCE;
            case 3:
                function1.invoke(CallAudioRoute.SPEAKER);
                return Unit.INSTANCE;
            case 4:
                function1.invoke(CallAudioRoute.EARPIECE);
                return Unit.INSTANCE;
            case 5:
                function1.invoke(CallAudioRoute.BLUETOOTH);
                return Unit.INSTANCE;
            // Ids 6 through 28 pass shared INSTANCE objects, so the receiver can compare them by
            // identity.
            case 6:
                function1.invoke(ShowSettings.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                function1.invoke(ShowAttachments.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                function1.invoke(ShowReactions.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                function1.invoke(ShowForward.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                function1.invoke(ShowDelete.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                function1.invoke(ShowCopy.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                function1.invoke(ShowReply.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                function1.invoke(ShowEdit.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                function1.invoke(ShowPin.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                function1.invoke(ShowInfo.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                function1.invoke(ShowMedia.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                function1.invoke(ShowRetry.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                function1.invoke(ShowMute.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                function1.invoke(ShowBlock.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                function1.invoke(ShowLeave.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                function1.invoke(ShowProfile.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                function1.invoke(ShowSearch.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                function1.invoke(ShowCall.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                function1.invoke(ShowShare.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                function1.invoke(ShowExport.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                function1.invoke(ShowHelp.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                function1.invoke(ShowArchive.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                function1.invoke(ShowStar.INSTANCE);
                return Unit.INSTANCE;
            // Any id outside 0 to 28, negative ones included, ends here, so an unknown id still
            // triggers the callback instead of doing nothing.
            default:
                function1.invoke(ShowOther.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
