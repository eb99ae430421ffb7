/*
 * The Json builder setup several Json instances share.
 */
package app.format

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

@OptIn(ExperimentalSerializationApi::class)
public fun configureJson(
	builder: JsonBuilder,
	receiverName: String,
	lenient: Boolean,
	ignoreUnknownKeys: Boolean,
	explicitNulls: Boolean
)
{
	// Only these three flags change; every other builder setting keeps its default or whatever the
	// caller's Json block set before this call.
	builder.isLenient = lenient
	builder.ignoreUnknownKeys = ignoreUnknownKeys
	builder.explicitNulls = explicitNulls
}
