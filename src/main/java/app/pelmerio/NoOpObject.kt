/*
 * Declares a memberless singleton that can serve as a marker value.
 */
package app.pelmerio

object NoOpObject
