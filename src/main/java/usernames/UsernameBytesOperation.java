/*
 * Packages a Username call on a byte array as a ThrowingNativeOperation so FilterExceptions can
 * run it later. Kind 0 calls Username.a and any other kind calls Username.b, each with the stored
 * username and data.
 */
package usernames;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.usernames.Username;

public final class UsernameBytesOperation implements FilterExceptions.ThrowingNativeOperation {
   public final int kind;
   public final Username username;
   public final byte[] data;

   public UsernameBytesOperation(Username username, byte[] data, int kind) {
      this.kind = kind;
      this.username = username;
      this.data = data;
   }

   @Override
   public final Object run() {
      switch(this.kind) {
         case 0:
            return Username.a(this.username, this.data);
         default:
            return Username.b(this.username, this.data);
      }
   }
}
