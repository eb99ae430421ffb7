/*
 * Composable that draws an empty Spacer with a fixed height and width, both in Dp and both
 * defaulting to zero. It skips when neither size changed, and registers CustomSpacerContent so the
 * runtime can replay the call.
 */
package view.component;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public abstract class CustomSpacer {
  public static final void draw(float height, float width, Composer $composer, int $changed, int $default) {
    int $dirty;
    Composer $this$startRestartGroup = $composer.startRestartGroup(1983162610);
    // Bit 1 of $default means height was omitted: its slot is marked static (6) and, after the
    // skip test, the value is replaced by 0.
    if (($default & 1) != 0) {
      $dirty = $changed | 6;
    } else if (($changed & 6) == 0) {
      $dirty = ($this$startRestartGroup.changed(height) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    if (($default & 2) != 0) {
      $dirty |= 48;
    } else if (($changed & 48) == 0) {
      $dirty |= $this$startRestartGroup.changed(width) ? 32 : 16;
    }
    // 19 tests the forced bit and the low bit of both slots; draw(8f, 0f, c, 0, 2) with height
    // unchanged gives $dirty 50, and 50 & 19 is 18, so it skips.
    if (($dirty & 19) == 18 && $this$startRestartGroup.getSkipping()) {
      $this$startRestartGroup.skipToGroupEnd();
    } else {
      if (($default & 1) != 0) {
        height = 0f;
      }
      if (($default & 2) != 0) {
        width = 0f;
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1983162610, $dirty, -1, "view.component.CustomSpacer (CustomSpacer.kt:14)");
      }
      Modifier height3 = SizeKt.height_3ABfNKs(Modifier.Companion, height);
      Modifier modifier2 = SizeKt.width_3ABfNKs(height3, width);
      SpacerKt.Spacer(modifier2, $this$startRestartGroup, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = $this$startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new CustomSpacerContent(height, width, $changed, $default));
    }
  }
}
