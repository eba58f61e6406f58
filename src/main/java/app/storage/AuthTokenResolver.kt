/*
 * Returns the auth token, else user data, else an empty string.
 */
package app.storage

class AuthTokenResolver(private val fileSystem: FileSystem): TokenProvider {
    override fun getToken() = fileSystem.getAuthToken() ?: fileSystem.getUserData() ?: ""
}
