/*
 * Defines the comparable, serializable version type; its companion forwards scanning of the input
 * range start until end to VersionLocator and parsing to VersionParser.
 */
package dev.kikugie.semver.data

import dev.kikugie.semver.impl.VersionLocator
import dev.kikugie.semver.impl.VersionParser
import kotlinx.serialization.Serializable

@Serializable
sealed interface Version : Comparable<Version>, java.io.Serializable {
    val value: String

    sealed interface Operations {
        fun locate(input: CharSequence, start: Int = 0, end: Int = input.length): Int
        fun parse(input: CharSequence, start: Int = 0, end: Int = input.length): Result<Version>
    }

    companion object : Operations {
        private const val serialVersionUID: Long = 8873493518059977958L

        override fun locate(input: CharSequence, start: Int, end: Int) =
            VersionLocator.locate(input, start, end)

        /**
         * Uses VersionParser without comparison mode and keeps only the parsed version. Any
         * exception thrown while parsing becomes a failed Result instead of propagating.
         */
        override fun parse(input: CharSequence, start: Int, end: Int): Result<Version> = runCatching {
            VersionParser.parse(input, start, end).version
        }
    }
}
