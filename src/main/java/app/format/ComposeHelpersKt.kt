/*
 * Small stateless helpers that build strings, fill registry maps, set kotlinx JSON options and
 * drive Compose node and group setup. Nothing is stored between calls: each result comes only from
 * the arguments, and the map and builder helpers change the objects they are given. Two helpers
 * work as a pair. setMeasurePolicyAndLocals writes the measure policy and composition locals and
 * returns the composite-key-hash setter. That setter is then passed as the block to
 * updateCompositeKeyHash. The Compose helpers must run inside an active composition on the
 * composer that is emitting the node.
 */
@file:JvmName("ComposeHelpersKt")

package app.format

import a.b_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.chat.ChatComposerState
import app.entries.FallbackEntry
import app.entries.RangeEntry
import app.json.MessageJson
import app.params.KeyParameters
import app.values.DefaultValue
import java.util.ArrayList
import java.util.HashMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import androidx.navigation.NavBackStackEntry

// Shared helpers for string building, Compose node setup and registry maps.
// The String parameters that are not read name the value for null checks.

public fun numberToInt(
	number: Number,
	scope: AnimatedVisibilityScope,
	scopeName: String,
	entry: NavBackStackEntry,
	entryName: String
): Int
{
	// Only number is read. toInt truncates toward zero for fractional values, so 2.9 gives 2 and
	// -2.9 gives -2.
	return number.toInt()
}
public fun setMeasurePolicyAndLocals(
	companion: ComposeUiNode.Companion,
	composer: Composer,
	policy: MeasurePolicy,
	localsComposer: Composer,
	locals: CompositionLocalMap
): ComposeUiNode.(Int) -> Unit
{
	// Updater.set runs the setter only when the node is being inserted or the value differs from
	// the one remembered.
	Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
	// The locals go through their own composer argument, which may differ from the one used for
	// the policy.
	Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
	// The setter is returned rather than applied, so the caller can hand it to
	// updateCompositeKeyHash together with the hash.
	return companion.SetCompositeKeyHash
}
public fun checkResultAndTrim(
	result: Any?,
	text: String
): String
{
	// b_2.i0 is run on result only for its effect; its return value is dropped before the text is
	// trimmed.
	b_2.i0(result)
	return text.trim()
}
public fun joinWithTwoInts(
	prefix: String,
	first: Int,
	middle: String?,
	suffix: String?,
	second: Int
): String
{
	// The output order differs from the parameter order: joinWithTwoInts("a", 1, "-", ")", 2)
	// gives "a1-2)". A null middle or suffix is written as "null".
	return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
}
public fun joinEndingWithInt(
	prefix: String,
	number: Int,
	first: String?,
	second: String?,
	valueName: String
): String
{
	// number comes last even though it is the second parameter: ("x=", 5, "a", "b", _) gives
	// "x=ab5".
	return StringBuilder(prefix).append(first).append(second).append(number).toString()
}
public fun join2(
	first: String?,
	second: String?
): String
{
	// A null operand becomes the text "null", so (null, "b") gives "nullb".
	return first + second
}
public fun join2Checked(
	first: String,
	second: String?,
	valueName: String
): String
{
	return StringBuilder(first).append(second).toString()
}
public fun join4(
	first: String,
	second: String?,
	third: String?,
	fourth: String?
): String
{
	return StringBuilder(first).append(second).append(third).append(fourth).toString()
}
public fun join4Checked(
	first: String,
	second: String?,
	third: String?,
	fourth: String?,
	valueName: String
): String
{
	return StringBuilder(first).append(second).append(third).append(fourth).toString()
}
public fun appendIntAndBuild(
	builder: StringBuilder,
	number: Int,
	suffix: String?
): String
{
	// The caller's builder is changed in place, and the result includes whatever it already held.
	builder.append(number)
	builder.append(suffix)
	return builder.toString()
}
public fun appendTwoAndBuild(
	builder: StringBuilder,
	first: String?,
	second: String?
): String
{
	builder.append(first)
	builder.append(second)
	return builder.toString()
}
public fun appendListAndBuild(
	builder: StringBuilder,
	list: List<*>?,
	suffix: String?
): String
{
	// The list is written through its toString, so [1, 2] adds "[1, 2]", and null adds "null".
	builder.append(list)
	builder.append(suffix)
	return builder.toString()
}
public fun appendBooleanCharAndBuild(
	builder: StringBuilder,
	flag: Boolean,
	suffix: Char
): String
{
	// true is written as "true" and is followed directly by the character.
	builder.append(flag)
	builder.append(suffix)
	return builder.toString()
}
public fun readTrimmed(
	source: MessageJson,
	key: String,
	fallback: String,
	valueName: String
): String
{
	// The result of getString is trimmed, whichever value it returns.
	return source.getString(key, fallback).trim()
}
@OptIn(InternalSerializationApi::class)
public fun serializerFor(
	type: Class<Any>,
	valueName: String
): KSerializer<Any>
{
	// The serializer is looked up from the KClass at runtime. kotlinx throws a
	// SerializationException when the class has none.
	return type.kotlin.serializer()
}
public fun putRangeEntry(
	first: Int,
	second: Int,
	parameters: KeyParameters,
	map: HashMap<Int, RangeEntry>,
	key: Int
)
{
	// put replaces any entry already stored under key.
	map.put(key, RangeEntry(first, second, parameters))
}
public fun updateCompositeKeyHash(
	hash: Int,
	composer: Composer,
	value: Int,
	block: ComposeUiNode.(Int) -> Unit
)
{
	// The hash is recorded in the slot before the block runs, so a later Updater.set comparison
	// sees it.
	if (composer.inserting || composer.rememberedValue() != hash) {
		composer.updateRememberedValue(hash)
		// The block, typically the SetCompositeKeyHash setter, is applied to the current node with
		// value.
		composer.apply(value, block)
	}
}
public fun putFallbackEntry(
	id: Int,
	text: String,
	map: HashMap<String, FallbackEntry>,
	key: String
)
{
	map.put(key, FallbackEntry(id, text))
}
public fun addTrimmed(
	text: String,
	list: ArrayList<String>
)
{
	list.add(text.trim())
}
public fun putDefault18(
	map: HashMap<KeyParameters, DefaultValue>,
	key: KeyParameters
)
{
	// Overwrites any earlier default for the same parameters. putDefault21 and putDefault22 do the
	// same with their own constants.
	map.put(key, DefaultValue(18))
}
public fun restartGroupAndCheck(
	composer: Composer,
	key: Int,
	state: ChatComposerState
): Boolean
{
	// The caller must already be inside a replace group. The group opened here is left for the
	// caller to end.
	composer.endReplaceGroup()
	composer.startReplaceGroup(key)
	// changed compares state with the value stored at this slot, records the new one and reports
	// true when they differ.
	return composer.changed(state)
}
public fun join2WithBuilder(
	first: String,
	second: String?
): String
{
	return StringBuilder(first).append(second).toString()
}
public fun join3(
	first: String?,
	second: String?,
	third: String?
): String
{
	return first + second + third
}
public fun putDefault21(
	map: HashMap<KeyParameters, DefaultValue>,
	key: KeyParameters
)
{
	map.put(key, DefaultValue(21))
}
public fun putDefault22(
	map: HashMap<KeyParameters, DefaultValue>,
	key: KeyParameters
)
{
	map.put(key, DefaultValue(22))
}
