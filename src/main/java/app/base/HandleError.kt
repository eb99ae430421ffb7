/*
 * Event that carries an error entity to the screen for handling.
 */
package app.base

import entity.ErrorEntity

data class HandleError(val error: ErrorEntity.Error) : StatefulComponent
