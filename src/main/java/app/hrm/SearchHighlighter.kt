/*
 * Wraps text in a Spannable and paints a yellow background behind the first case-insensitive match
 * of a search term.
 */
package app.hrm

import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan

object SearchHighlighter {
    fun highlight(searchString: String, normalString: String): Spanned {
        val spannable = Spannable.Factory.getInstance().newSpannable(normalString)

        if (normalString.lowercase().contains(searchString.lowercase())) {

            // Only the first occurrence is marked; searching "an" in "Banana" gives start 1 and
            // end 3.
            val startIndex = normalString.lowercase().indexOf(searchString.lowercase())
            val endIndex = startIndex + searchString.length

            val spannableString = Spannable.Factory.getInstance().newSpannable(normalString)

            val highlightSpan = BackgroundColorSpan(0xFFFFFF00.toInt())
            spannableString.setSpan(highlightSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannableString
        }
        // When there is no match, the text comes back without spans.
        return spannable
    }
}
