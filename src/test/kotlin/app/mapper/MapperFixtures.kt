/*
 * Builds the mappers used by the mapper tests from the running Robolectric App, so lookups through
 * ResourceManager follow each test's locale qualifier.
 */
package app.mapper

import codec.UrlDecoder
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import talnetia.viewcallz.App
import talnetia.viewcallz.system.ResourceManager

/** The mappers wired as the app wires them. */
internal fun categoryMapper() = CategoryMapper(ResourceManager(RuntimeEnvironment.getApplication() as App))

/**
 * Each call builds new instances, so tests share no mapper state.
 */
internal fun videoContentMapper() =
    VideoContentMapper(AuthorMapper(), FileUrlMapper(UrlDecoder()), EmptyCategoryJsonMapper(Gson()), categoryMapper())
