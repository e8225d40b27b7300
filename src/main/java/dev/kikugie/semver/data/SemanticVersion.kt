/*
 * Dotted numeric version with an optional pre-release tag, ordered component by component.
 */
package dev.kikugie.semver.data

import kotlinx.serialization.Serializable

@Serializable
data class SemanticVersion(val components: List<Int>, val preRelease: String) : Version {
    override val value get() = components.joinToString(".") + if (preRelease.isEmpty()) "" else "-$preRelease"

    override fun compareTo(other: Version): Int {
        if (other !is SemanticVersion) return value.compareTo(other.value)
        for (i in 0 until maxOf(components.size, other.components.size))
            // Missing components count as zero, so 1.20 equals 1.20.0.
            components.getOrElse(i) { 0 }.compareTo(other.components.getOrElse(i) { 0 }).let { if (it != 0) return it }
        // An empty tag sorts last, so 1.21-rc1 precedes 1.21; otherwise the tags compare as text.
        return compareValuesBy(this, other, { it.preRelease.isEmpty() }, { it.preRelease })
    }
}
