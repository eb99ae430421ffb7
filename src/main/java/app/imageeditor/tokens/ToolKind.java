/*
 * Twelve KindTag constants, each a separate instance with no state. Because no equals is
 * overridden, two kinds match only when they are the same constant, so comparisons work by
 * identity.
 */
package app.imageeditor.tokens;

import core.KindTag;

public final class ToolKind implements KindTag {
   public static final ToolKind KIND_1 = new ToolKind();
   public static final ToolKind KIND_2 = new ToolKind();
   public static final ToolKind KIND_3 = new ToolKind();
   public static final ToolKind KIND_4 = new ToolKind();
   public static final ToolKind KIND_5 = new ToolKind();
   public static final ToolKind KIND_6 = new ToolKind();
   public static final ToolKind KIND_7 = new ToolKind();
   public static final ToolKind KIND_8 = new ToolKind();
   public static final ToolKind KIND_9 = new ToolKind();
   public static final ToolKind KIND_10 = new ToolKind();
   public static final ToolKind KIND_11 = new ToolKind();
   public static final ToolKind KIND_12 = new ToolKind();

}
