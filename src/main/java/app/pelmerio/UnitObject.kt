/*
 * Singleton whose toString returns the same text as Kotlin's Unit.
 */
package app.pelmerio

object UnitObject {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
