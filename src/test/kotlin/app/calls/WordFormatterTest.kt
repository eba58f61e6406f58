/*
 * Pins WordFormatter's choice of word form for each language. In Russian, 1 and 21 take the single
 * form, 3 and 22 the a-few form, and 5, 11, 25 and 0 the plural. In English only 1 takes the
 * single form, so 21 is plural.
 */
package app.calls

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnetia.viewcallz.App
import talnetia.viewcallz.model.WordForms
import talnetia.viewcallz.system.ResourceManager

@RunWith(RobolectricTestRunner::class)
class WordFormatterTest {

    // Three framework strings that differ in every language, standing for the single, a-few and plural forms.
    private val forms = WordForms(android.R.string.yes, android.R.string.no, android.R.string.ok)

    /**
     * Built inside each test, so its ResourceManager reads strings in that test's qualifier
     * language.
     */
    private fun formatter() = WordFormatter(ResourceManager(RuntimeEnvironment.getApplication() as App))

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    @Config(qualifiers = "ru")
    fun russianFormsFollowTheLastDigitExceptFiveToTwenty() {
        val formatter = formatter()
        val expected = mapOf(
            1 to forms.singleForm, 3 to forms.afewForm, 5 to forms.pluralForm, 11 to forms.pluralForm,
            21 to forms.singleForm, 22 to forms.afewForm, 25 to forms.pluralForm, 0 to forms.pluralForm
        )
        // The "count N" message names the count that failed.
        expected.forEach { (count, form) -> assertEquals("count $count", string(form), formatter.format(forms, count)) }
    }

    @Test
    @Config(qualifiers = "en")
    fun otherLanguagesUseSingleOnlyForOne() {
        val formatter = formatter()

        assertEquals(string(forms.singleForm), formatter.format(forms, 1))
        assertEquals(string(forms.pluralForm), formatter.format(forms, 3))
        assertEquals(string(forms.pluralForm), formatter.format(forms, 21))
    }
}
