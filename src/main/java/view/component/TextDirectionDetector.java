/*
 * Returns the right-to-left text direction if any character of the string falls in one of the
 * listed ranges, and left-to-right otherwise.
 */
package view.component;

import androidx.compose.ui.text.style.TextDirection;

public abstract class TextDirectionDetector {
   public static final int detectTextDirection(String text) {
      int i = 0;

      // Scans UTF-16 units one at a time and stops at the first match; an empty string returns LTR
      // and a null string throws NullPointerException.
      for(int length = text.length(); i < length; ++i) {
         char c = text.charAt(i);
         // any character from a right-to-left script block makes the whole text RTL
         if (1424 <= c && c < 1536
                 || 1536 <= c && c < 1792
                 || 1792 <= c && c < 1872
                 || 1872 <= c && c < 1920
                 || 2208 <= c && c < 2304
                 || 64285 <= c && c < 65024
                 || 65136 <= c && c < 65280) {
            return TextDirection.Companion.getRtl_s_7X_co();
         }
      }

      return TextDirection.Companion.getLtr_s_7X_co();
   }
}
