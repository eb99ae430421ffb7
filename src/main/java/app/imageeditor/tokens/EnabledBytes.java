/*
 * Counterpart of DisabledBytes with the enabled flag true, holding a ByteArrays.copy result.
 */
package app.imageeditor.tokens;

import tools.BaseTool;
import util.ByteArrays;

public final class EnabledBytes extends BaseTool {
   public final byte[] bytes;

   public EnabledBytes(ToolKind kind, byte[] payload) {
      super(kind, true);
      this.bytes = ByteArrays.copy(payload);
   }

}
