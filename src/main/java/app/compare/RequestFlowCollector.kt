/*
 * Runs one request through a pipeline and emits each stage to the flow collector: a loading marker
 * unless the request is preloaded, then the result of the first step. Options come from the
 * resolver, and the step and input lists are built lazily on a shared pipeline state.
 */
package app.compare

import app.database.MappingCollector
import app.pipeline.PipelineState
import app.pipeline.StepAction
import app.pipeline.StepInput
import app.pipeline.StepSupplier
import app.lazy.LazyFactory
import app.source.Loading
import app.source.RequestHolder
import kotlinx.coroutines.flow.FlowCollector

class RequestFlowCollector(
    private val request: RequestHolder,
    private val resolver: RequestOptionsResolver
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        val isDirect = request.isPreloaded

        val initialState: Any? =
            if (isDirect) null
            else Loading

        // Preloaded requests skip the loading marker, so their first emission is the step result.
        if (initialState != null)
            collector.emit(initialState)

        val options =
            resolver.resolveOptions(request)

        val settings =
            resolver.settings

        val finalCollector =
            MappingCollector(
                transform = 1,
                collector = collector
            )

        val state =
            PipelineState(
                options,
                settings,
                finalCollector
            )

        // Both step lists are created lazily from the same request
        state.steps = LazyFactory.create(StepSupplier(0, state, request))
        state.inputs = LazyFactory.create(StepSupplier(1, state, request))

        // Reading value forces the step list to build, and index 0 must exist.
        val action: StepAction =
            state.steps
                .value[0]

        val input =
            StepInput(
                1,
                state,
                request
            )

        val result = action.execute(input)
        collector.emit(result)
    }
}
