/*
 * Pairs a comparison operator with a version and reads one from text in three ways: the companion
 * accepts any version kind, while Plain and Semantic pass a type that limits it to StringVersion
 * or SemanticVersion. Each variant calls VersionLocator or VersionParser with comparison enabled,
 * and runCatching turns parse errors into a failed Result.
 */
package dev.kikugie.semver.data

import dev.kikugie.semver.impl.VersionLocator
import dev.kikugie.semver.impl.VersionParser
import kotlinx.serialization.Serializable

@Serializable
@JvmRecord
data class VersionPredicate(
    val operator: VersionOperator,
    val version: Version,
) : java.io.Serializable {
    /**
     * Passes the tested target first and this predicate's stored version second, so the check
     * reads as target compared against version.
     */
    operator fun invoke(target: Version) = operator(target, version)

    /**
     * The default start and end are declared only here, so calls through any implementation may
     * omit them to cover the whole input.
     */
    sealed interface Operations {
        fun locate(input: CharSequence, start: Int = 0, end: Int = input.length): Int
        fun parse(input: CharSequence, start: Int = 0, end: Int = input.length): Result<VersionPredicate>
    }

    companion object : Operations {
        private const val serialVersionUID: Long = 608551445399315728L

        override fun locate(input: CharSequence, start: Int, end: Int) =
            VersionLocator.locate(input, start, end, comparison = true)

        override fun parse(input: CharSequence, start: Int, end: Int): Result<VersionPredicate> = runCatching {
            VersionParser.parse(input, start, end, comparison = true)
        }
    }

    object Plain : Operations {
        override fun locate(input: CharSequence, start: Int, end: Int): Int =
            VersionLocator.locate(input, start, end, comparison = true, type = StringVersion::class)

        override fun parse(input: CharSequence, start: Int, end: Int): Result<VersionPredicate> = runCatching {
            VersionParser.parse(input, start, end, comparison = true, type = StringVersion::class)
        }
    }

    object Semantic : Operations {
        override fun locate(input: CharSequence, start: Int, end: Int): Int =
            VersionLocator.locate(input, start, end, comparison = true, type = SemanticVersion::class)

        override fun parse(input: CharSequence, start: Int, end: Int): Result<VersionPredicate> = runCatching {
            VersionParser.parse(input, start, end, comparison = true, type = SemanticVersion::class)
        }
    }
}
