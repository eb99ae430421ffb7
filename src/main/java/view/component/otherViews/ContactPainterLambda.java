/*
 * A stateless singleton that, when invoked with a Composer, resolves the default avatar drawable
 * to a Painter and returns it, wrapping the work in a replace group and an optional trace event.
 */
package view.component.otherViews;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import org.jetbrains.compose.resources.DrawableResource;
import app.ui.text.PainterResources;
import app.resources2.StringResourceKeys;

public final class ContactPainterLambda implements Function2 {

   public static final ContactPainterLambda INSTANCE = new ContactPainterLambda();

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      int changed = ((Number)changedObject).intValue();
      // The replace group opened here is closed only after the trace ends, so the start and end
      // calls nest in matching order around the resolve call.
      composer.startReplaceGroup(-369487357);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-369487357, changed, -1, "view.component.otherViews.ContactView.<anonymous> (ContactView.kt:63)");
      }

      DrawableResource avatar = (DrawableResource)StringResourceKeys.drawableDefaultAvatar.getValue();
      Painter painter = PainterResources.resolve(avatar, composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return painter;
   }
}
