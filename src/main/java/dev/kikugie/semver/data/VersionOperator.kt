/*
 * Comparison operators keyed by their text symbol; invoking one compares two versions and tests
 * the sign of the result, so LESS accepts any negative result.
 */
package dev.kikugie.semver.data

enum class VersionOperator(val symbol: String, private val accepts: (Int) -> Boolean) {
    EQUAL("=", { it == 0 }),
    LESS("<", { it < 0 }),
    LESS_EQUAL("<=", { it <= 0 }),
    GREATER(">", { it > 0 }),
    GREATER_EQUAL(">=", { it >= 0 });

    operator fun invoke(left: Version, right: Version): Boolean = accepts(left.compareTo(right))
}
