package app.network

/**
 * The address [url] names, or, when the "backend.url" system property is set (runs and tests
 * against a stand-in server), the same path under that address, which ends in "/api/".
 */
fun backendUrl(url: String): String =
    System.getProperty("backend.url")?.let { url.replaceFirst(Regex("^https://[^/]+/api/"), it) } ?: url
