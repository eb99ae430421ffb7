/*
 * Shows an image from a URL with Coil's AsyncImage, using a request with memory and disk caching
 * and crossfade, optional placeholder and error painters, and two remembered callbacks. Each
 * parameter owns a three-bit slot in $dirty; when all slots report unchanged the body is skipped,
 * and afterwards a restart lambda is registered so the runtime can replay the call.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import view.callDetail.BlockActionCallbacks;
import coil3.compose.SingletonAsyncImageKt;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;
import coil3.request.ImageRequestsKt;

public abstract class CustomImageLoader {
  public static final void LoadImage(String url, Modifier modifier, ContentScale contentScale, org.jetbrains.compose.resources.DrawableResource placeholder, org.jetbrains.compose.resources.DrawableResource errorImage, Composer $composer, int $changed, int $default) {
    Painter error;
    org.jetbrains.compose.resources.DrawableResource errorImage2;
    org.jetbrains.compose.resources.DrawableResource drawableResource;
    Composer $this$startRestartGroup = $composer.startRestartGroup(-843083231);
    int $dirty;
    // Slot 0 holds url: 4 means changed and 2 unchanged; the composer is only asked when the
    // caller's flags leave the slot empty.
    if (($changed & 6) == 0) {
      $dirty = ($this$startRestartGroup.changed(url) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    if (($changed & 48) == 0) {
      $dirty |= $this$startRestartGroup.changed(modifier) ? 32 : 16;
    }
    if (($changed & 384) == 0) {
      $dirty |= $this$startRestartGroup.changed(contentScale) ? 256 : 128;
    }
    // Bit 8 of $default means placeholder was omitted; its slot (3072) is then marked static so it
    // never blocks skipping.
    if (($default & 8) != 0) {
      $dirty |= 3072;
      drawableResource = placeholder;
    } else if (($changed & 3072) == 0) {
      drawableResource = placeholder;
      $dirty |= $this$startRestartGroup.changed(placeholder) ? 2048 : 1024;
    } else {
      drawableResource = placeholder;
    }
    if (($default & 16) != 0) {
      $dirty |= 24576;
      errorImage2 = errorImage;
    } else if (($changed & 24576) == 0) {
      errorImage2 = errorImage;
      $dirty |= $this$startRestartGroup.changed(errorImage) ? 16384 : 8192;
    } else {
      errorImage2 = errorImage;
    }
    // Sets slots 5 and 6 to static (3 at bits 16 and 19), so they never block a skip.
    int $dirty2 = $dirty | 1769472;
    // 599187 covers bit 0 plus the low bit of each of the seven slots; a result of 599186 means
    // every slot is unchanged or static and no forced replay was requested.
    if (($dirty2 & 599187) == 599186 && $this$startRestartGroup.getSkipping()) {
      $this$startRestartGroup.skipToGroupEnd();
    } else {
      // Defaults are applied only after the skip test; an omitted placeholder or error image
      // becomes null and yields no painter.
      if (($default & 8) != 0) {
        drawableResource = null;
      }
      if (($default & 16) != 0) {
        errorImage2 = null;
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-843083231, $dirty2, -1, "view.component.CustomImageLoader (CustomImage.android.kt:25)");
      }
      ImageRequest request = ImageRequestsKt.crossfade(new ImageRequest.Builder($this$startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext())).memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED).data(url), true).build();
      $this$startRestartGroup.startReplaceGroup(1545853076);
      Painter painterFor = drawableResource == null ? null : org.jetbrains.compose.resources.ImageResourcesKt.painterResource(drawableResource, $this$startRestartGroup, 0);
      $this$startRestartGroup.endReplaceGroup();
      $this$startRestartGroup.startReplaceGroup(1545860924);
      if (errorImage2 == null) {
        error = null;
      } else {
        error = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(errorImage2, $this$startRestartGroup, 0);
      }
      $this$startRestartGroup.endReplaceGroup();
      $this$startRestartGroup.startReplaceGroup(5004770);
      // Slot 5 always holds 3 from the constant ORed in above, so this test is false and the
      // callback is created only when nothing has been remembered yet; slot 6 below follows the
      // same rule.
      boolean invalid$iv = ($dirty2 & 458752) == 131072;
      Object it$iv = $this$startRestartGroup.rememberedValue();
      if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
        it$iv = new BlockActionCallbacks(21);
        $this$startRestartGroup.updateRememberedValue(it$iv);
      }
      kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) it$iv;
      $this$startRestartGroup.endReplaceGroup();
      $this$startRestartGroup.startReplaceGroup(5004770);
      boolean invalid$iv2 = ($dirty2 & 3670016) == 1048576;
      Object it$iv2 = $this$startRestartGroup.rememberedValue();
      if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
        it$iv2 = new BlockActionCallbacks(22);
        $this$startRestartGroup.updateRememberedValue(it$iv2);
      }
      kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) it$iv2;
      $this$startRestartGroup.endReplaceGroup();
      // The modifier flags move from slot 1 to slot 2 to match its position here, contentScale
      // moves to slot 0 of the second flag word, and 48 marks the null content description as
      // static.
      SingletonAsyncImageKt.AsyncImage_x1rPTaM(request, null, modifier, painterFor, error, null, null, function1, function12, null, contentScale, 0.0f, null, 0, false, $this$startRestartGroup, (($dirty2 << 3) & 896) | 48, ($dirty2 >> 6) & 14, 31328);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = $this$startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      // Replays with the original $changed and $default, so an omitted placeholder or error image
      // is again treated as defaulted.
      endRestartGroup.updateScope(new ChatAction(url, modifier, contentScale, drawableResource, errorImage2, $changed, $default, 0));
    }
  }
}
