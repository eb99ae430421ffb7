/*
 * Turns a parameterless call into one fixed chat action sent to a one-argument callback, so a
 * single class can serve many buttons or menu entries. The kind chosen at construction picks which
 * singleton action instance is passed. The callback's own return value is discarded and Unit is
 * returned. Nothing is changed here, so an instance can be invoked any number of times and sends
 * the same action each time.
 */
package chat2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.chat.contacts.ContactsOpened;
import app.chat.contacts.NewContactIntent;
import app.chat.contacts.SendIntent;
import app.chat4.ToggleSearch;
import app.chat4.Dismiss;
import app.chat4.ExitChat;
import app.chat4.ShowMembers;
import app.chat4.CopyAllSelected;
import app.chat4.LoadOlder;
import app.chat4.SendDraft;
import app.chat4.RefreshChat;
import app.chat4.SyncHistory;
import app.chat4.ShowCallPicker;
import app.chat4.ScrollUp;
import app.chat4.ScrollDown;
import app.chat4.MuteChat;
import app.chat4.UnmuteChat;
import app.chat4.LeaveChatRequest;
import app.model.newgroup.CreateGroupClicked;
import app.model.newgroup.GroupNameChanged;
import app.model.newgroup.GroupPhotoChanged;

public final class ActionDispatcher implements Function0 {
   /**
    * Selector read on every invoke: 0 through 28 each map to a listed action, and any other value,
    * including negatives or 29, falls to the default branch.
    */
   public final int kind;
   /**
    * Receiver of every action sent by this instance; whatever it returns is ignored.
    */
   public final Function1 callback;

   public ActionDispatcher(Function1 callback, int kind) {
      super();
      this.kind = kind;
      this.callback = callback;
   }

   /**
    * Copies the callback into a local, passes it the action picked by kind and returns
    * Unit.INSTANCE. For example, kind 17 sends LoadOlder.INSTANCE and kind 24 sends
    * MuteChat.INSTANCE.
    */
   public Object invoke() {
      Object action;
      Function1 target;
      switch(this.kind) {
      // Kinds 0 and 6 send the same CustomAnnotatedTextUpdateScope instance, so two different kind
      // values lead to identical callbacks.
      case 0:
         target = this.callback;
         action = CustomAnnotatedTextUpdateScope.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 1:
         target = this.callback;
         action = CallProduceAckResponseCompanion.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      // Kinds 2 and 5 both send ShowChatMenu.INSTANCE, so the receiver cannot tell which of the
      // two invokers fired.
      case 2:
         target = this.callback;
         action = ShowChatMenu.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 3:
         target = this.callback;
         action = ImageItem.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 4:
         target = this.callback;
         action = CustomTextUpdateScope.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 5:
         target = this.callback;
         action = ShowChatMenu.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 6:
         target = this.callback;
         action = CustomAnnotatedTextUpdateScope.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 7:
         target = this.callback;
         action = StoreChatTask.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      // Kinds 8 to 10 send actions from app.chat.contacts, while 11 to 26 send actions from
      // app.chat4, so one dispatcher type feeds the callbacks of several screens.
      case 8:
         target = this.callback;
         action = ContactsOpened.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 9:
         target = this.callback;
         action = NewContactIntent.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 10:
         target = this.callback;
         action = SendIntent.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 11:
         target = this.callback;
         action = ToggleSearch.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 12:
         target = this.callback;
         action = Dismiss.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 13:
         target = this.callback;
         action = ExitChat.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 14:
         target = this.callback;
         action = ShowAttachmentPicker.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 15:
         target = this.callback;
         action = ShowMembers.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 16:
         target = this.callback;
         action = CopyAllSelected.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 17:
         target = this.callback;
         action = LoadOlder.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 18:
         target = this.callback;
         action = SendDraft.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 19:
         target = this.callback;
         action = RefreshChat.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 20:
         target = this.callback;
         action = SyncHistory.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 21:
         target = this.callback;
         action = ShowCallPicker.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 22:
         target = this.callback;
         action = ScrollUp.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 23:
         target = this.callback;
         action = ScrollDown.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 24:
         target = this.callback;
         action = MuteChat.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 25:
         target = this.callback;
         action = UnmuteChat.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 26:
         target = this.callback;
         action = LeaveChatRequest.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 27:
         target = this.callback;
         action = CreateGroupClicked.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      case 28:
         target = this.callback;
         action = GroupNameChanged.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      // Handles kind 29 and every unlisted value, so an out-of-range kind sends
      // GroupPhotoChanged.INSTANCE rather than throwing.
      default:
         target = this.callback;
         action = GroupPhotoChanged.INSTANCE;
         target.invoke(action);
         return Unit.INSTANCE;
      }
   }
}
