/*
 * Runs a stored action together with a value callback that receives a fixed message object chosen
 * by kind. Both constructors fill the same three fields and differ only in argument order, so
 * callers can pass the action or the value callback first. Each call to invoke picks the message,
 * then fires the action and the value callback in an order that also depends on kind, and returns
 * Done.INSTANCE.
 */
package app.compose.wrappers;

import callbacks.Callback;
import kotlin.jvm.functions.Function1;
import core.Done;
import app.chat.CancelVoiceRecording;
import chat.StickerMessageView;
import dispatch.ForwardMessageIntent;
import dispatch.SecondaryIntent;
import dispatch.TertiaryIntent;
import selectcontact.ChatLockEventNoop;
import view.ChatFolderSyncSwitchMap;
import view.ChatLockEvent;
import view.DirectMessageSyncCoroutine;
import view.JsonConfig2;
import view.LinkMessageView;
import view.OpenAttachmentAction;
import view.PrimaryViewEvent;
import view.SecondaryViewEvent;
import newchat.Action;
import newchat.AppState;
import newchat.CallsList;
import newchat.ChatActionDeleted;
import newchat.ChatActionSelected;
import newchat.ExportChatActionObject;
import newchat.PermissionType;

public final
class ActionSequence implements Callback {
    /**
     * Selects both the message singleton and the call order; values 0 through 24 have their own
     * case, and anything else, including negatives, falls to the default.
     */
    public final int kind;

    public final Callback         action;
    /**
     * Receives the selected message exactly once per invoke.
     */
    public final Function1 block;


    public
    ActionSequence(Callback callback,
                   Function1 block,
                   int                              kind) {
        this.kind = kind;
        this.action = callback;
        this.block = block;
    }


    /**
     * Assigns the same fields as the other constructor; only the parameter order is swapped.
     */
    public
    ActionSequence(Function1  handler,
            Callback callback,
                   int                              kind) {
        this.kind = kind;
        this.block = handler;
        this.action = callback;
    }


    @Override // callbacks.Callback
    public final Object invoke() {
        Object msg;
        // cases 0-2 and 10-12 pass the message before running the action, all others run the action first
        boolean actionFirst = true;
        // actionFirst starts true, so every case that does not clear it, including the default,
        // runs the action before the message.
        switch (this.kind) {
            case 0 : {
                msg = FirstOption.INSTANCE;
                actionFirst = false;
                break;
            }
            case 1 : {
                msg = SecondOption.INSTANCE;
                actionFirst = false;
                break;
            }
            case 2 : {
                msg = ThirdOption.INSTANCE;
                actionFirst = false;
                break;
            }
            // From here through 24 the action runs first; for kind 4, invoke calls action.invoke()
            // and then block.invoke(ExportChatActionObject.INSTANCE).
            case 3 : {
                msg = PermissionType.INSTANCE;
                break;
            }
            case 4 : {
                msg = ExportChatActionObject.INSTANCE;
                break;
            }
            case 5 : {
                msg = Action.INSTANCE;
                break;
            }
            case 6 : {
                msg = AppState.INSTANCE;
                break;
            }
            case 7 : {
                msg = ChatActionDeleted.INSTANCE;
                break;
            }
            case 8 : {
                msg = ChatActionSelected.INSTANCE;
                break;
            }
            case 9 : {
                msg = CallsList.INSTANCE;
                break;
            }
            case 10 : {
                msg = ForwardMessageIntent.INSTANCE;
                actionFirst = false;
                break;
            }
            case 11 : {
                msg = SecondaryIntent.INSTANCE;
                actionFirst = false;
                break;
            }
            case 12 : {
                msg = TertiaryIntent.INSTANCE;
                actionFirst = false;
                break;
            }
            // Kind 13 uses the ChatLockEventNoop from selectcontact, while 14 and 17 both use the
            // one from view, so those two kinds send the same message.
            case 13 : {
                msg = ChatLockEventNoop.INSTANCE;
                break;
            }
            case 14 : {
                msg = view.ChatLockEventNoop.INSTANCE;
                break;
            }
            case 15 : {
                msg = PrimaryViewEvent.INSTANCE;
                break;
            }
            case 16 : {
                msg = ChatLockEvent.INSTANCE;
                break;
            }
            case 17 : {
                msg = view.ChatLockEventNoop.INSTANCE;
                break;
            }
            case 18 : {
                msg = ChatFolderSyncSwitchMap.INSTANCE;
                break;
            }
            case 19 : {
                msg = LinkMessageView.INSTANCE;
                break;
            }
            case 20 : {
                msg = JsonConfig2.INSTANCE;
                break;
            }
            case 21 : {
                msg = DirectMessageSyncCoroutine.INSTANCE;
                break;
            }
            case 22 : {
                msg = SecondaryViewEvent.INSTANCE;
                break;
            }
            case 23 : {
                msg = OpenAttachmentAction.INSTANCE;
                break;
            }
            case 24 : {
                msg = CancelVoiceRecording.INSTANCE;
                break;
            }
            // Kind 25 and above, and negative kinds, send StickerMessageView.INSTANCE after the
            // action.
            default : {
                msg = StickerMessageView.INSTANCE;
            }
        }
        // The two checks of actionFirst place the action on exactly one side of the block call, so
        // it runs once per invoke; for kind 11 the order is block.invoke(SecondaryIntent.INSTANCE)
        // and then action.invoke().
        if (actionFirst) {
            this.action.invoke();
        }
        this.block.invoke(msg);
        if (!actionFirst) {
            this.action.invoke();
        }
        return Done.INSTANCE;
    }
}
