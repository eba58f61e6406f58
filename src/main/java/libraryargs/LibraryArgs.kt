/*
 * Reads the Library tab from a navigation Bundle and falls back to ANY.
 */
package libraryargs

import android.os.Bundle
import androidx.navigation.NavArgs
import talnetia.viewcallz.model.MyVideoPage

/**
 * Arguments of the Library destination (nav_home): the tab to open, ANY when the caller names none.
 */
data class LibraryArgs(val page: MyVideoPage = MyVideoPage.ANY) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibraryArgs {
            bundle.classLoader = LibraryArgs::class.java.classLoader
            // A missing key yields null and so ANY, while a stored value of another Serializable
            // type throws ClassCastException at the cast.
            return LibraryArgs(bundle.getSerializable("page") as MyVideoPage? ?: MyVideoPage.ANY)
        }
    }
}
