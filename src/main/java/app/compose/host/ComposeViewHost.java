/*
 * Installs a composable lambda as an activity's content. If the first child of the content frame
 * is already a ComposeView, only its content is swapped. Otherwise a new ComposeView is built, and
 * the decor view gets lifecycle, view-model-store and ViewOwners owners wherever none is set. The
 * new view is then set as the content view.
 */
package app.compose.host;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;

import activity.HostActivity;
import owners.ViewOwners;

public abstract class ComposeViewHost {
   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the new view's width and height both wrap its
    * content.
    */
   public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

   public static final void setComposeContent(HostActivity activity, ComposableLambda content) {
      // When the content frame has no children, getChildAt(0) returns null; instanceof is then
      // false and the creation branch runs.
      View view = ((ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ComposeView existingView;
      if (view instanceof ComposeView) {
         existingView = (ComposeView)view;
      } else {
         existingView = null;
      }

      if (existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent(content);
      } else {
         ComposeView composeView = new ComposeView(activity, null, 0);
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
         // The owners are put on the decor view before setContentView, so the ComposeView can find
         // them up its view tree once attached.
         view = activity.getWindow().getDecorView();

         // Register the activity as owner on the decor view where none is set yet
         if (androidx.lifecycle.ViewTreeLifecycleOwner.get(view) == null) {
            androidx.lifecycle.ViewTreeLifecycleOwner.set(view, activity);
         }

         if (androidx.lifecycle.ViewTreeViewModelStoreOwner.get(view) == null) {
            androidx.lifecycle.ViewTreeViewModelStoreOwner.set(view, activity);
         }

         if (ViewOwners.find(view) == null) {
            ViewOwners.attach(view, activity);
         }

         activity.setContentView(composeView, wrapContentParams);
      }
   }
}
