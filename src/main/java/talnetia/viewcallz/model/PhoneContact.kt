/*
 * Data class whose four fields are private, yet generated equals and toString still use them.
 */
package talnetia.viewcallz.model

data class PhoneContact (private val toInt: Int, private val name: String, private val photo:String,
                         private val group:String)
