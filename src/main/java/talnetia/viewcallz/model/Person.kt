/*
 * Holds a phone number with an optional display name and photo URI strings.
 */
package talnetia.viewcallz.model

class Person(
    val phone: String,
    val displayName: String?,
    val photoThumbUri: String?,
    val photoUri: String?)
