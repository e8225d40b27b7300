/*
 * Turns a slice of text into a predicate: a regex splits an optional operator from the version,
 * which becomes semantic when it fits the numeric pattern and plain text otherwise.
 */
package dev.kikugie.semver.impl

import dev.kikugie.semver.data.*
import kotlin.reflect.KClass

object VersionParser {
    private val semantic = Regex("""\d+(\.\d+)*(-[0-9A-Za-z.-]+)?""")

    /** Group 1 is the operator, empty if none; group 2 is the version. */
    internal fun pattern(comparison: Boolean, type: KClass<out Version>?) =
        Regex((if (comparison) "(<=|>=|<|>|=)?+" else "()") + "(${if (type == SemanticVersion::class) semantic else "\\S+"})")

    fun parse(input: CharSequence, start: Int, end: Int, comparison: Boolean = false, type: KClass<out Version>? = null): VersionPredicate {
        val text = input.subSequence(start, end)
        val (symbol, version) = requireNotNull(pattern(comparison, type).matchEntire(text)) { "Invalid version: '$text'" }.destructured
        // No operator yields EQUAL.
        val operator = VersionOperator.entries.find { it.symbol == symbol } ?: VersionOperator.EQUAL
        // The pre-release is the text after the first hyphen, so 1.21-pre1 gives [1, 21] and pre1.
        return VersionPredicate(operator, if (type == StringVersion::class || !semantic.matches(version)) StringVersion(version)
            else SemanticVersion(version.substringBefore('-').split('.').map(String::toInt), version.substringAfter('-', "")))
    }
}
