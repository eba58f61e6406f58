/*
 * Groups three Int values, singleForm, afewForm and pluralForm, and adds no behaviour.
 */
package talnetia.viewcallz.model

data class WordForms  constructor(
        val singleForm: Int,
        val afewForm: Int,
        val pluralForm: Int
) {

}
