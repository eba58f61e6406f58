/*
 * Enum of media source options, each exposing its name as a string value.
 */
package talnetia.viewcallz.ui.dialog.userchoices

enum class MediaSource(val value: String) {
  CAMERA("CAMERA"), GALLERY("GALLERY");

  val type: String
    get() = value
}
