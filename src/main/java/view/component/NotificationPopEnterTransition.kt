/*
 * The nav graph's destination-change listener (NavGraphBuilderLambda's effect): on every change it
 * refreshes the swipe-back preview for the controller's new back stack.
 */
package view.component

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

class NotificationPopEnterTransition : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        refreshPreview(controller as NavHostController)
    }
}
