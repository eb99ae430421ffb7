/*
 * A Function1 that takes a NewGroupState and returns the result of NewGroupState.copy with the
 * stored contacts list and selection in place. Both kinds run identical code. The false, null and
 * 231 arguments pass straight through to copy.
 */
package ui.newgroup;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class NewGroupStateUpdater implements Function1 {
   public final int kind;
   public final List contacts;
   public final ArrayList selection;

   /**
    * The lists are stored as given and handed to copy on each invoke, not copied here.
    */
   public NewGroupStateUpdater(List contacts, ArrayList selection, int kind) {
      this.kind = kind;
      this.contacts = contacts;
      this.selection = selection;
   }

   public final Object invoke(Object value) {
      List contactList;
      ArrayList selected;
      switch (this.kind) {
         case 0:
            NewGroupState state = (NewGroupState)value;
            contactList = this.contacts;
            selected = this.selection;
            return NewGroupState.copy(state, false, null, null, contactList, selected, false, 231);
         default:
            NewGroupState current = (NewGroupState)value;
            contactList = this.contacts;
            selected = this.selection;
            return NewGroupState.copy(current, false, null, null, contactList, selected, false, 231);
      }
   }
}
