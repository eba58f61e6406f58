/*
 * Holds one integer index that stays -1 until a caller assigns it.
 */
package app.state

import javax.inject.Inject

class OpenCategoryIdCache @Inject constructor() {
    var index: Int = -1
}
