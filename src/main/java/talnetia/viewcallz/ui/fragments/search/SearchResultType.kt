/*
 * Lists the two search result kinds, each with its string value.
 */
package talnetia.viewcallz.ui.fragments.search

enum class SearchResultType(val value: String) {
    SYSTEM("SYSTEM"),
    CUSTOM("CUSTOM");

    companion object {
        private val DEFAULT = SYSTEM
    }
}
