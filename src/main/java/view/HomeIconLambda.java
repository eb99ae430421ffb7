/*
 * Composable body that, unless singleTap is set, draws a spacer and one IconTextButton. The
 * button's text, icon and click callback depend on whether showLabel is null. When showLabel is
 * non-null, the button shows the Add icon and calls updateClickedStatus. When it is null, the
 * button uses a painter from image resources and calls inputModeTouch. Both buttons use white for
 * both colors.
 */
package view;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.component.AppSpacer;
import kotlin.Unit;
import app.compose.providers.ComposeProvidersKt;
import app.home.resources.ResourceKeys;
import app.home.resources.HomeResources;
import resources.ImageComposablesKt;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;
import text.StringResourcesKt;
import ui.compose.IconTextButtonKt;

public final class HomeIconLambda implements Function2 {
   /**
    * Only compared with null. Its own text is never shown; the button text always comes from a
    * string resource.
    */
   public final String showLabel;
   public final Function0 updateClickedStatus;
   public final Function0 inputModeTouch;
   public final boolean singleTap;

   public HomeIconLambda(boolean singleTap, String showLabel, Function0 updateClickedStatus, Function0 inputModeTouch) {
      this.singleTap = singleTap;
      this.showLabel = showLabel;
      this.updateClickedStatus = updateClickedStatus;
      this.inputModeTouch = inputModeTouch;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      int changed = ((Number)o1).intValue();
      // The body is skipped only when the low two bits of changed equal 2 and the composer is also
      // skipping. Example: changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group
      // end.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            // Trace start and trace end use the same isTraceInProgress check, so a trace opened
            // here is closed at the end of the body.
            ComposerKt.traceEventStart(1928214618, changed, -1, "view.HomeScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1464)");
         }

         // When singleTap is true nothing is emitted, not even the spacer.
         if(!this.singleTap) {
            // The spacer's size comes from the dimens provided to the current composition.
            AppSpacer.Spacer(ComposeProvidersKt.getDimens(composer, 0).spacing, 0.0F, composer, 0, 2);
            if(this.showLabel != null) {
               // Each branch opens a replace group with its own key, so the two buttons do not
               // share slots when showLabel switches between null and non-null.
               composer.startReplaceGroup(-1745696451);
               String text = StringResourcesKt.stringResource((StringResource)ResourceKeys.addChatToEmptyList.getValue(), composer, 0);
               VectorPainter painter = VectorPainterKt.rememberVectorPainter(AddKt.getAdd(Icons.Filled.INSTANCE), composer, 0);
               Color.Companion companion = Color.Companion;
               Color color = Color.box_impl(companion.getWhite_0d7_KjU());
               Color color1 = Color.box_impl(companion.getWhite_0d7_KjU());
               // Combines VectorPainter.$stable, shifted left by 3, with 0x6180. The other branch
               // passes 24960, which equals 0x6180 alone.
               int flags = VectorPainter.$stable << 3 | 0x6180;
               IconTextButtonKt.IconTextButton(text, painter, color, color1, this.updateClickedStatus, composer, flags, 8);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-1745172148);
               String text = StringResourcesKt.stringResource((StringResource)ResourceKeys.emptyListLabel.getValue(), composer, 0);
               Painter painter = ImageComposablesKt.PainterResources((DrawableResource)HomeResources.chatLockUnlockAndClearTitleString.getValue(), composer, 0);
               Color.Companion companion = Color.Companion;
               // Same layout as the other branch, but the click goes to inputModeTouch instead of
               // updateClickedStatus.
               IconTextButtonKt.IconTextButton(text, painter, Color.box_impl(companion.getWhite_0d7_KjU()), Color.box_impl(companion.getWhite_0d7_KjU()), this.inputModeTouch, composer, 24960, 8);
               composer.endReplaceGroup();
            }
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Keeps the output already in the group instead of running the body again.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
