/*
 * Picks the resource string for the word form that matches a count; Russian uses three forms and
 * every other language uses two.
 */
package app.calls

import talnetia.viewcallz.model.WordForms
import talnetia.viewcallz.system.ResourceManager

class WordFormatter(private val resourceManager: ResourceManager) {

    /**
     * Only exactly 1 is singular; 0 and every other count give the plural.
     */
    private fun selectSimpleForm(count: Int, forms: WordForms): String {
        return when (count) {
            1 -> resourceManager.getString(forms.singleForm)
            else -> resourceManager.getString(forms.pluralForm)
        }
    }

    /**
     * Counts from 5 to 20 take the plural form; outside 1..20 the last digit decides, so 21 is
     * singular, 23 takes the few-form, and 25 and 0 are plural.
     */
    private fun selectRussianForm(count: Int, forms: WordForms): String {
        return when {
            count == 1 -> resourceManager.getString(forms.singleForm)
            count in 2..4 -> resourceManager.getString(forms.afewForm)
            count in 5..20 -> resourceManager.getString(forms.pluralForm)
            else -> return when (count % 10) {
                1 -> resourceManager.getString(forms.singleForm)
                in 2..4 -> resourceManager.getString(forms.afewForm)
                else -> resourceManager.getString(forms.pluralForm)
            }
        }
    }

    fun format(wordForms: WordForms, count: Int): String {
        return when (resourceManager.currentLanguage) {
            "ru" -> selectRussianForm(count, wordForms)
            else -> selectSimpleForm(count, wordForms)
        }
    }
}
