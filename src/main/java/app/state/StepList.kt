/*
 * Immutable step list; plus returns a new list with the step appended and leaves the original as
 * it was.
 */
package app.state

class StepList(val steps: List<Step>)
{
    operator fun plus(step: Step): StepList
    {
        return StepList(steps + step)
    }
}
