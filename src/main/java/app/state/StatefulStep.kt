/*
 * Step that splits processing into feeding and emitting: an EosState goes to onUpdate, any other
 * state to onInput, and then emit runs. A RetryState result becomes a ConsumeState of its retried
 * value.
 */
package app.state

abstract class StatefulStep(name:String) : Step(name){
    abstract fun onInput(input:Any?)
    abstract fun onUpdate(state:Any?)
    abstract fun emit(): StepResult

    final override fun process(state: OkState): StepResult {
        if(state is EosState){
            onUpdate(state=state.value)
        } else {
            onInput(input=state.value)
        }
        val newResult=emit()
        if(newResult is RetryState){
            return ConsumeState(newResult.retried)
        }
        return newResult
    }

}
