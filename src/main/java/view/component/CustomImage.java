/*
 * Holds two composable functions. CustomImageLoader builds a Coil image request for a URL string
 * and shows it with AsyncImage, skipping work when Compose reports no change. It also registers
 * itself to be replayed through ComposeMultiWrapper. getAccessTokenForImages exposes the current
 * value of AccessTokenFlow.token as Compose state, so a caller recomposes when the token changes.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.compose.SingletonAsyncImageKt;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;
import coil3.request.ImageRequestsKt;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function1;
import app.collect.AccessTokenFlow;
import ui.chatlists.FolderListCallbacks;
import imageeditor.ComposeMultiWrapper;

public abstract class CustomImage {
    public static final void CustomImageLoader(String str, Modifier modifier, ContentScale contentScale, Composer composer, int i) {
        ImageRequest build;
        Composer startRestartGroup = composer.startRestartGroup(-843083231);
        int i2 = i;
        // Each parameter has a 3-bit slot in the change mask. If the caller left a slot at zero,
        // changed() fills it with 4 when the value changed or 2 when it is the same. The modifier
        // uses 32 or 16, and contentScale uses 256 or 128.
        if ((i & 6) == 0) {
            i2 |= startRestartGroup.changed(str) ? 4 : 2;
        }
        int i3 = i2;
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        int i4 = i3;
        if ((i & 384) == 0) {
            i4 |= startRestartGroup.changed(contentScale) ? 256 : 128;
        }
        i4 |= 1797120;
        // The masked value differs from 599186 only in bit 1. The body is skipped only when every
        // checked slot reports "same", the force bit is clear and the composer allows skipping.
        // Otherwise the request is rebuilt.
        if ((599187 & i4) == 599186 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-843083231, i4, -1, "view.component.CustomImageLoader (CustomImage.android.kt:25)");
            }
            // The request uses the composition's Context, enables both memory and disk caching,
            // and uses the string as its data.
            ImageRequest.Builder data = new ImageRequest.Builder(startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext())).memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED).data(str);
            startRestartGroup.startReplaceGroup(1545853076);
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(1545860924);
            startRestartGroup.endReplaceGroup();
            // Crossfade is turned on before build(), so every load from this function fades in.
            build = ImageRequestsKt.crossfade(data, true).build();
            startRestartGroup.startReplaceGroup(5004770);
            // The remembered callback is created on first composition, or when the mask test is
            // true. Otherwise the same instance is reused, so AsyncImage does not see a new
            // callback on each recomposition.
            boolean changed = (458752 & i4) != 131072 ? false : true;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FolderListCallbacks(11);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function1 valueCallback = (Function1) rememberedValue;
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(5004770);
            // Same remember pattern for the second callback, with its own mask test and a
            // FolderListCallbacks built with 12.
            boolean changed2 = (3670016 & i4) != 1048576 ? false : true;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new FolderListCallbacks(12);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function1 valueCallback2 = (Function1) rememberedValue2;
            startRestartGroup.endReplaceGroup();
            // The masks are shifted to match AsyncImage's parameter slots. Shifting left by 3
            // moves the modifier bits (16 to 112) into the 128 to 896 range of the third slot.
            // Shifting right by 6 moves contentScale's bits (128 to 896) into the 2 to 14 range of
            // the first slot in the second mask.
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(build, null, modifier, null, null, null, null, valueCallback, valueCallback2, null, contentScale, 0.0f, null, 0, false, startRestartGroup, ((i4 << 3) & 896) | 48, (i4 >> 6) & 14, 31328);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing read in this group can trigger recomposition.
        // In that case no replay is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The original mask i is passed, not i4, so the replay works out the change bits again
            // from scratch.
            endRestartGroup.updateScope(new ComposeMultiWrapper(str, modifier, contentScale, i));
        }
    }

    public static final String getAccessTokenForImages(Composer composer) {
        composer.startReplaceGroup(-1545520564);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1545520564, 0, -1, "view.component.getAccessTokenForImages (CustomImage.android.kt:44)");
        }
        // Reads the token's current value on every composition to seed collectAsState. The first
        // frame therefore already has the latest token instead of a placeholder.
        StateFlow stateFlow = AccessTokenFlow.token;
        // Reading getValue inside the caller's group subscribes that scope, so a new token
        // recomposes the caller. The cast allows a null token.
        String str = (String) SnapshotStateKt.collectAsState(stateFlow, stateFlow.getValue(), null, composer, 0, 2).getValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return str;
    }
}
