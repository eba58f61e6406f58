/*
 * One-method contract; the exact text is left to each implementation.
 */
package app.format

/**
 * Turns an int into the text shown for it.
 */
interface IntFormatter {
    fun format(value: Int): String
}
