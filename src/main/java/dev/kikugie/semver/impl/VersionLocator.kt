/*
 * Returns the end offset of a version token that starts exactly at start within the region, or -1
 * when none starts there.
 */
package dev.kikugie.semver.impl

import dev.kikugie.semver.data.Version
import kotlin.reflect.KClass

object VersionLocator {
    fun locate(input: CharSequence, start: Int, end: Int, comparison: Boolean = false, type: KClass<out Version>? = null) =
        VersionParser.pattern(comparison, type).toPattern().matcher(input).region(start, end).run { if (lookingAt()) end() else -1 }
}
