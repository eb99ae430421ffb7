/*
 * Maps an integer code to a BubbleKind and keeps both. It also builds a bubble size profile from
 * dp sizes and layout tokens.
 */
package app.ui.bubble;

public final class BubbleKind2 {
   public final int code;
   public final BubbleKind type;

   public BubbleKind2(int code) {
      this.code = code;
      BubbleKind kind;
      // Codes 1 to 5 map to File, Location, Media, Text and Voice; any other code, including 0 or
      // a negative one, falls back to Compact.
      switch(code) {
      case 1:
         kind = BubbleKind.File;
         break;
      case 2:
         kind = BubbleKind.Location;
         break;
      case 3:
         kind = BubbleKind.Media;
         break;
      case 4:
         kind = BubbleKind.Text;
         break;
      case 5:
         kind = BubbleKind.Voice;
         break;
      default:
         kind = BubbleKind.Compact;
      }

      this.type = kind;
   }

   public static BubbleSizeProfileResult createLayoutParams(float primaryDp, float secondaryDp, BubbleLayoutTokens tokens, boolean matchContentWidth) {
      float minEdge = tokens.getMediaMinEdgeDp();
      Float boxedPrimary = primaryDp;
      // The media edge is capped at the primary size.
      float edge = minEdge;
      // For example, a minimum edge of 120 with primary 96 gives an edge of 96, while a minimum
      // edge of 80 stays 80.
      if (minEdge > primaryDp) {
         edge = primaryDp;
      }

      ContentWidthMode widthMode;
      if (matchContentWidth) {
         widthMode = ContentWidthMode.MatchContentWidth;
      } else {
         widthMode = ContentWidthMode.None;
      }

      // Width mode is always Exact and placement always Bottom. The primary size is passed twice,
      // once as a boxed Float.
      return new BubbleSizeProfileResult(WidthMode.Exact, primaryDp, boxedPrimary, secondaryDp, edge, widthMode, VerticalPlacement.Bottom);
   }
}
