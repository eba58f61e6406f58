/*
 * Holds one optional label string, null until a caller sets it.
 */
package app.state

import javax.inject.Inject

class SaveVideoCache @Inject constructor() {
    var label: String? = null
}
