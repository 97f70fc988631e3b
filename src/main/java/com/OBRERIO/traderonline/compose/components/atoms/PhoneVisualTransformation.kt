package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a US phone number typed as digits in the form "(555) 123-4567" as it is typed: "5551"
 * shows "(555) 1". The field keeps the bare digits; at most 10 are formatted and any further
 * characters are shown as typed after them.
 */
class PhoneVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val digits = raw.take(MAX_DIGITS)
        val out = StringBuilder()
        // transformedOffsets[i] is where raw character i lands in the formatted text.
        val transformedOffsets = IntArray(raw.length + 1)
        digits.forEachIndexed { i, c ->
            when (i) {
                0 -> out.append('(')
                3 -> out.append(") ")
                6 -> out.append('-')
            }
            transformedOffsets[i] = out.length
            out.append(c)
        }
        for (i in digits.length until raw.length) {
            transformedOffsets[i] = out.length
            out.append(raw[i])
        }
        transformedOffsets[raw.length] = out.length
        val formatted = out.toString()

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                transformedOffsets[offset.coerceIn(0, raw.length)]

            override fun transformedToOriginal(offset: Int): Int {
                // The last raw character that starts at or before the offset.
                var original = 0
                for (i in 0..raw.length) {
                    if (transformedOffsets[i] <= offset) original = i else break
                }
                return original
            }
        }
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }

    override fun equals(other: Any?): Boolean = other is PhoneVisualTransformation

    override fun hashCode(): Int = PhoneVisualTransformation::class.hashCode()

    private companion object {
        const val MAX_DIGITS = 10
    }
}
