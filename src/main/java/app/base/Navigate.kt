/*
 * Event that wraps a navigation command for the screen.
 */
package app.base

import app.screen.NavigationRequest

data class Navigate(val navigationCommand: NavigationRequest) : StatefulComponent
