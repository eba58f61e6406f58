/*
 * Enum of storage locations, each exposing its name as a string value.
 */
package talnetia.viewcallz.ui.dialog.userchoices

enum class StoragePlaces(val value: String) {
  LOCAL_STORAGE("LOCAL_STORAGE"), GLOBAL_STORAGE("GLOBAL_STORAGE");

  val type: String
    get() = value
}
