/*
 * Stateless chat event for pressing the add-group-description action, exposed through one shared
 * instance.
 */
package app.chat4;

public final class AddGroupDescriptionPressed implements ChatEvent {
   public static final AddGroupDescriptionPressed INSTANCE = new AddGroupDescriptionPressed();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Any instance of this class counts as equal, since it carries no fields.
      if (!(other instanceof AddGroupDescriptionPressed)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      return 769871231;
   }

   @Override
   public String toString() {
      return "OnAddGroupDescriptionPressed";
   }
}
