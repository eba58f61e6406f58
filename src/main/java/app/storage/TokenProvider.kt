/*
 * Called for each use, so each implementation decides whether tokens are cached.
 */
package app.storage

/**
 * Supplies the bearer token sent with server requests.
 */
interface TokenProvider {
    fun getToken(): String
}
