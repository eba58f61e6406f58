/*
 * Enumerates video pages by integer value; getByValue maps a stored integer back to a page.
 */
package talnetia.viewcallz.model

enum class MyVideoPage(val value:Int){
    DOWNLOADED(0),
    MY(1),
    SET(2),
    MY_PUBLIC(3),
    HISTORY(4),
    /**
     * ANY shares value 0 with DOWNLOADED, so getByValue(0) returns DOWNLOADED and never ANY.
     */
    ANY(0);

    companion object {
        fun getByValue(value: Int) : MyVideoPage {
            return when(value) {
                0 -> DOWNLOADED
                1 -> MY
                2 -> SET
                3 -> MY_PUBLIC
                4 -> HISTORY
                else -> DOWNLOADED
            }
        }
    }
}
