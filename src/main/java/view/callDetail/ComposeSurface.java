/*
 * Binds a one-argument callback to one fixed value chosen by mode, giving a no-argument action
 * that sends that value each time it runs. The values range over chat-menu singletons,
 * DeliveryState and PhotoMediaType entries, booleans and two strings. Every branch but mode 18
 * calls the callback once and returns Unit.
 */
package view.callDetail;

import chat2.CallStateReducer;
import chat2.ChatMenuOptionSelected;
import chat2.CustomAnnotatedTextUpdateScope;
import chat2.ClearHistory;
import chat2.BlockContact;
import chat2.DeleteChat;
import chat2.ExportChat;
import chat2.MuteToggle;
import chat2.OpenProfile;
import chat2.PinToggle;
import chat2.ReportChat;
import chat2.ShareChat;

import app.camera.review.PhotoMediaType;

import io.ktor.http.parsing.ParserDslKt;

import view.component.DeliveryState;

public final class ComposeSurface implements kotlin.jvm.functions.Function0 {
   /**
    * Receives the value for the mode. Because the Function1 is untyped here, a callback whose
    * parameter type does not accept that value fails inside the callback, not in this class.
    */
   public final kotlin.jvm.functions.Function1 $callback;
   /**
    * Picks the value to send. Modes 0 to 28 each have a branch, and any other value sends false,
    * the same as mode 3.
    */
   public final int mode;

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            this.$callback.invoke(ItemPlacement.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 1:
            this.$callback.invoke(PipPositionEffect.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 2:
            this.$callback.invoke(ContentWidthMode.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 3:
            this.$callback.invoke(false);
            return kotlin.Unit.INSTANCE;
         case 4:
            // Modes 4 to 8 send the DeliveryState entries Camera, Location, Contact, Document and
            // Audio, in that order.
            this.$callback.invoke(DeliveryState.Camera);
            return kotlin.Unit.INSTANCE;
         case 5:
            this.$callback.invoke(DeliveryState.Location);
            return kotlin.Unit.INSTANCE;
         case 6:
            this.$callback.invoke(DeliveryState.Contact);
            return kotlin.Unit.INSTANCE;
         case 7:
            this.$callback.invoke(DeliveryState.Document);
            return kotlin.Unit.INSTANCE;
         case 8:
            this.$callback.invoke(DeliveryState.Audio);
            return kotlin.Unit.INSTANCE;
         case 9:
            // Modes 9 to 14 each send one fixed singleton: MuteToggle, PinToggle, DeleteChat,
            // ClearHistory, BlockContact and ReportChat.
            this.$callback.invoke(MuteToggle.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 10:
            this.$callback.invoke(PinToggle.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 11:
            this.$callback.invoke(DeleteChat.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 12:
            this.$callback.invoke(ClearHistory.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 13:
            this.$callback.invoke(BlockContact.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 14:
            this.$callback.invoke(ReportChat.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 15:
            this.$callback.invoke(CallStateReducer.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 16:
            // Mode 16 sends Video and mode 17 sends Photo.
            this.$callback.invoke(PhotoMediaType.Video);
            return kotlin.Unit.INSTANCE;
         case 17:
            this.$callback.invoke(PhotoMediaType.Photo);
            return kotlin.Unit.INSTANCE;
         case 18:
            // The only branch that does not invoke the callback itself. It hands the callback to
            // ParserDslKt.maybe and returns that result instead of the shared value.
            return ParserDslKt.maybe(this.$callback).invoke();
         case 19:
            this.$callback.invoke(ShareChat.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 20:
            this.$callback.invoke(ExportChat.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 21:
            this.$callback.invoke(OpenProfile.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 22:
            this.$callback.invoke(ChatMenuOptionSelected.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 23:
            this.$callback.invoke(CustomAnnotatedTextUpdateScope.INSTANCE);
            return kotlin.Unit.INSTANCE;
         // Sends the same ShareChat value as mode 19, and mode 25 repeats mode 20's ExportChat, so
         // either number of each pair gives the same action.
         case 24:
            this.$callback.invoke(ShareChat.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 25:
            this.$callback.invoke(ExportChat.INSTANCE);
            return kotlin.Unit.INSTANCE;
         case 26:
            // The only branch that sends true; modes 3 and every unlisted mode send false.
            this.$callback.invoke(true);
            return kotlin.Unit.INSTANCE;
         case 27:
            // Modes 27 and 28 send plain strings rather than singletons, so the callback receives
            // a String here.
            this.$callback.invoke("forward");
            return kotlin.Unit.INSTANCE;
         case 28:
            this.$callback.invoke("save");
            return kotlin.Unit.INSTANCE;
         default:
            this.$callback.invoke(false);
            return kotlin.Unit.INSTANCE;
      }
   }

   /**
    * Stores the callback without calling it. Nothing is sent until invoke runs, and each invoke
    * sends the value again.
    */
   public ComposeSurface(final kotlin.jvm.functions.Function1 callback, final int mode) {
      this.mode = mode;
      this.$callback = callback;
   }
}
