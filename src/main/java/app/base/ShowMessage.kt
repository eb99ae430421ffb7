/*
 * Event that asks the screen to display the wrapped message.
 */
package app.base

import app.model.SettingsHolder

data class ShowMessage(val message: SettingsHolder) : StatefulComponent
