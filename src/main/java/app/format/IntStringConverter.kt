/*
 * Formats an Int as its plain decimal string with toString, so -42 becomes "-42".
 */
package app.format

class IntStringConverter : IntFormatter {
    override fun format(value: Int): String = value.toString()
}
