/*
 * Pairs a numeric call status with the phone number it concerns.
 */
package talnetia.viewcallz.model

data class GsmCall(val status: Int, val phoneNumber: String)
