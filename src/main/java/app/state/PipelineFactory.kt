/*
 * Wraps each built step in a link labelled with its position and returns them all as one named
 * pipeline.
 */
package app.state

object PipelineFactory : Node {
    @JvmStatic
    fun build(name: String, version: String?, builder: () -> StepList): Pipeline {
        val steps = builder().steps
        val links = steps.mapIndexed { index, step ->
            val stepIndex = index + 1
            // For example, the third of four steps named "crop" gets the label 3/4 'crop'.
            Link(step, "$stepIndex/${steps.size} '${step.name}'")
        }
        return Pipeline("${name}Pipeline${version ?: ""}", links)
    }
}
