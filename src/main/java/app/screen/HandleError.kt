package app.screen

import entity.ErrorEntity

/**
 * Ошибка с отображением
 */
data class HandleError(val error: ErrorEntity.Error) : StateHolder
