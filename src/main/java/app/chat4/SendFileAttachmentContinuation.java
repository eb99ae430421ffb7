/*
 * Holds the suspended state of GroupChatViewModel.sendFileAttachment across suspensions. It keeps
 * three strings in L$0 to L$2 and two flags in Z$0 and Z$1, matching the method's three string and
 * two boolean parameters.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendFileAttachmentContinuation extends ContinuationImpl {
   public boolean Z$0;
   public boolean Z$1;
   public String L$0;
   public String L$1;
   public String L$2;
   public int label;
   public Object result;
   public final GroupChatViewModel this$0;

   public SendFileAttachmentContinuation(GroupChatViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call for the state machine.
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes null for each string, false for each flag, and this continuation.
      return this.this$0.sendFileAttachment((String)null, (String)null, (String)null, false, false, this);
   }
}
