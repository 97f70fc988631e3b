package com.OBRERIO.traderonline.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

object SpannableUtils {

    /**
     * Shows [fullText] in [textView] with the first occurrence of [clickableText] made clickable,
     * optionally underlined and bold. When [clickableText] is not part of [fullText] the text is
     * shown plain.
     */
    @JvmStatic
    fun setClickableSpan(
        textView: TextView,
        fullText: String,
        clickableText: String,
        underline: Boolean,
        bold: Boolean,
        onClick: () -> Unit
    ) {
        val start = fullText.indexOf(clickableText)
        if (start < 0 || clickableText.isEmpty()) {
            textView.text = fullText
            return
        }
        val end = start + clickableText.length
        val spannable = SpannableString(fullText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        // Without a movement method the span does not receive clicks.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
