/*
 * BaseTool built with the enabled flag false, holding the result of ByteArrays.copy on the
 * payload.
 */
package app.imageeditor.tokens;

import tools.BaseTool;
import util.ByteArrays;

public final class DisabledBytes extends BaseTool {
   public final byte[] bytes;

   public DisabledBytes(ToolKind kind, byte[] payload) {
      super(kind, false);
      this.bytes = ByteArrays.copy(payload);
   }

}
