/*
 * Holds the suspended state of the static GroupChatViewModel.toggleVoiceRecording between
 * resumptions. label records the resume point, and result carries the resume value.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleVoiceRecordingContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GroupChatViewModel this$0;

   public ToggleVoiceRecordingContinuation(GroupChatViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call for the state machine.
      this.label |= Integer.MIN_VALUE;
      // The owner is passed explicitly because the target method is static.
      return GroupChatViewModel.toggleVoiceRecording(this.this$0, this);
   }
}
