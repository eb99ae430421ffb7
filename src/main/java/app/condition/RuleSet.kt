package app.condition

/**
 * Class containing a rule set.
 */
class RuleSet(val rules: Array<Rule>) {

	companion object {
		/**
		 * A shared instance holding no rules.
		 */
		val EMPTY: RuleSet = RuleSet(emptyArray())
		
	}
}
