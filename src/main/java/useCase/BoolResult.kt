package useCase

import entity.ResultState

/** A result that carries no data: Success(Unit) or an Error. */
typealias BoolResult = ResultState<Unit>
