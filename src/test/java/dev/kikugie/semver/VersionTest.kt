/*
 * Tests parsing, ordering, predicate evaluation, locating in text and serialization through the
 * Result-returning parse and locate entry points.
 */
package dev.kikugie.semver

import dev.kikugie.semver.data.*
import java.io.*
import kotlinx.serialization.json.Json
import kotlin.test.*

class VersionTest {
    private fun version(text: String) = Version.parse(text).getOrThrow()
    private fun predicate(text: String) = VersionPredicate.parse(text).getOrThrow()

    @Test
    fun parsesVersions() {
        assertEquals(SemanticVersion(listOf(1, 21), "pre1"), version("1.21-pre1"))
        assertEquals(StringVersion("23w13a"), version("23w13a"))
    }

    @Test
    fun comparesVersions() {
        val sorted = "1.10 1.21 1.9.2 1.21-rc1 1.2 1.21-pre2".split(' ').map(::version).sorted()
        // Numeric components put 1.9.2 before 1.10, and tagged versions sort before the release
        // and by tag text.
        assertEquals("1.2 1.9.2 1.10 1.21-pre2 1.21-rc1 1.21", sorted.joinToString(" ") { it.value })
        // 1.9a is not semantic, so the comparison falls back to text, where '1' sorts before '9'.
        assertTrue(version("1.10") < version("1.9a"))
    }

    @Test
    fun parsesPredicates() {
        assertEquals(VersionPredicate(VersionOperator.GREATER_EQUAL, version("1.20")), predicate(">=1.20"))
        // Plain keeps 1.20 as a text version even though it fits the semantic pattern.
        assertEquals(StringVersion("1.20"), VersionPredicate.Plain.parse("<1.20").getOrThrow().version)
    }

    @Test
    fun testsVersions() {
        val holds = listOf(">=1.20 1.21", "<1.21 1.20.6", "<=1.20 1.20", "=1.20 1.20.0")
        for (case in holds + listOf(">=1.20 1.19.4", "<1.21 1.21", ">1.20 1.20"))
            // Each case is a predicate and then a version; only the first four hold, and =1.20
            // matches 1.20.0 through zero padding.
            case.split(' ').let { (p, v) -> assertEquals(case in holds, predicate(p)(version(v)), case) }
    }

    @Test
    fun locatesInText() {
        val text = "if >=1.20 && <1.21-pre1) 23w13a"
        // From offset 13 the default token takes the non-space ')' and ends at 24, while the
        // semantic pattern stops before it at 23.
        assertEquals(24, VersionPredicate.locate(text, 13))
        assertEquals(23, VersionPredicate.Semantic.locate(text, 13))
        assertEquals(predicate("<1.21-pre1"), VersionPredicate.Semantic.parse(text, 13, 23).getOrThrow())
        // Offset 2 is a space, so no token starts there.
        assertEquals(-1, Version.locate(text, 2))
    }

    @Test
    fun serializesPredicates() {
        val predicates = listOf(predicate(">=1.21-pre1"), predicate("<23w13a"))
        assertEquals(predicates, Json.decodeFromString<List<VersionPredicate>>(Json.encodeToString(predicates)))
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(predicates) } }
        assertEquals(predicates, ObjectInputStream(bytes.toByteArray().inputStream()).readObject())
    }

    @Test
    fun failsOnMalformedInput() {
        for (text in listOf("", ">=")) assertTrue(VersionPredicate.parse(text).isFailure, text)
        assertTrue(VersionPredicate.Semantic.parse("23w13a").isFailure)
    }
}
