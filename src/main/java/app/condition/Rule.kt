/*
 * Parses terms joined by the word or into a left-nested OrCondition chain and stores its
 * simplified form. Blank input yields TRUE.
 */
package app.condition

import app.compare.MathUtils
import parser.QrMatrix

/**
 * Represents a rule with its category and parsed condition.
 */
class Rule(val category: DownloadError, condition: String) {
	val condition: MathUtils

	init {
		val parser = QrMatrix(condition)
		parser.skipSpaces()
		var result: MathUtils
		if (parser.pos < condition.length) {
			result = parser.parseTerm()
			while (true) {
				parser.skipSpaces()
				// An 'o' is treated as the start of 'or': two characters are consumed, and the
				// second must be 'r'.
				if (parser.text.getOrNull(parser.pos) != 'o') {
					break
				}
				parser.next()
				parser.require(parser.next() == 'r')
				result = OrCondition(result, parser.parseTerm())
			}
			parser.skipSpaces()
			parser.require(parser.pos >= parser.text.length)
		} else {
			result = ConstantCondition.TRUE
		}
		this.condition = result.simplify()
	}

}
