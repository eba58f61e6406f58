/*
 * Holds one optional text, also read and written through photo-named accessors.
 */
package app.state

class TextState {
    var text: String? = null

    fun getPhotoState(): String? = text

    fun setPhotoState(value: String?) { text = value }
}
