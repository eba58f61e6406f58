/*
 * Builds a count label with an optional word form that agrees with the count.
 */
package app.calls

import talnetia.viewcallz.R
import talnetia.viewcallz.model.WordForms
import talnetia.viewcallz.system.ResourceManager

class CountFormatter(
    private val wordFormManager: WordFormatter,
    private val resourceManager: ResourceManager
) {
    fun formatCount(wordForms: WordForms?, count: Int): String {
        // From 10,000 up, the count is shown in thousands, rounded down by integer division. For
        // example, 12,345 gives 12.
        val countText = if (count >= 10_000) {
            resourceManager.getFormattedString(R.string.likes_count_thousand, (count / 1_000))
        } else {
            count.toString()
        }
        val wordFormatted = if (wordForms == null) "" else wordFormManager.format(wordForms, count)?: ""
        // The space is added even when the word part is empty.
        return "$countText $wordFormatted"
    }
}
