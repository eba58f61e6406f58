/*
 * Sort orders, each with a stable int code for storage or transfer.
 */
package talnetia.utils

enum class SortType(
    val intValue: Int
) {
    DATE(0), LIKES(1), VIEWS(2);

    companion object {

        private val DEFAULT_SORT = DATE

        /**
         * Unknown codes fall back to the default, so 5 gives DATE.
         */
        fun fromIntValue(int: Int) = when (int) {
            0 -> DATE
            1 -> LIKES
            2 -> VIEWS
            else -> getDefaultSort()
        }

        fun getDefaultSort() = DEFAULT_SORT
    }
}
