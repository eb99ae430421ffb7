/*
 * Draws the white content-action icon, with no description, as the content of the shared profile
 * picture lambda, and skips the work when Compose reports nothing has changed.
 */
package view.component;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.imageloader.CommonUtils;

/* compiled from: FullscreenProfilePicture.kt */
public final class ProfilePictureIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * A single stateless instance, shared by the lambda in FullscreenProfilePictureSingletons.
     */
    public static final ProfilePictureIconContent INSTANCE = new ProfilePictureIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags of 2 while skipping jump to the group end, while flags of 3
        // always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1321073101, intValue, -1, "view.component.ComposableSingletons$FullscreenProfilePictureKt.lambda$-1321073101.<anonymous> (FullscreenProfilePicture.kt:80)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(CommonUtils.contentAction(), composer, 0), (String) null, (Modifier) null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
