package com.OBRERIO.traderonline.util

import java.util.Locale

/** The empty string, for `String.empty()` where "" would read as a forgotten value. */
fun String.Companion.empty(): String = ""

/** True for a string with something other than whitespace; false for null, "" and blanks. */
fun String?.isNotBlank(): Boolean = !this.isNullOrBlank()

/**
 * The English plural of a title or noun, e.g. "Boat" as "Boats", "Bus" as "Buses", "Category" as
 * "Categories"; an acronym in capitals just takes "s" ("RV" as "RVs", "ATV" as "ATVs").
 */
fun getPlural(word: String): String {
    val trimmed = word.trimEnd()
    if (trimmed.isEmpty()) return word
    val lower = trimmed.lowercase(Locale.US)
    val acronym = trimmed == trimmed.uppercase(Locale.US) && trimmed.any { it.isLetter() }
    return when {
        acronym -> trimmed + "s"
        lower.endsWith("s") || lower.endsWith("x") || lower.endsWith("z") ||
            lower.endsWith("ch") || lower.endsWith("sh") -> trimmed + "es"
        lower.endsWith("y") && lower.length > 1 && lower[lower.length - 2] !in "aeiou" ->
            trimmed.dropLast(1) + "ies"
        else -> trimmed + "s"
    }
}

/** The English plural of this title or noun ([getPlural]). */
@get:JvmName("pluralOf")
val String.plural: String
    get() = getPlural(this)
