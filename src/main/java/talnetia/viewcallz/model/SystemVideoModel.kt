/*
 * Declares a class with no members, so instances carry no data.
 */
package talnetia.viewcallz.model

class SystemVideoModel{
}
