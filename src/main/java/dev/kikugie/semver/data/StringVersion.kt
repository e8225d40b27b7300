/*
 * Free-form version ordered by plain lexicographic comparison of both sides' text.
 */
package dev.kikugie.semver.data

import kotlinx.serialization.Serializable

@Serializable
data class StringVersion(override val value: String) : Version {
    override fun compareTo(other: Version): Int = value.compareTo(other.value)
}
