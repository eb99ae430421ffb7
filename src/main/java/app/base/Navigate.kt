/*
 * Event that wraps a b_2 navigation command for the screen.
 */
package app.base

import android.support.v4.media.session.b_2

data class Navigate(val navigationCommand: b_2) : StatefulComponent
