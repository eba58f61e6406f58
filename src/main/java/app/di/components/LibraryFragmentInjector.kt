/*
 * One child injector serves the library screen and its four tab fragments, all resolved against
 * LibraryModule plus the root graph.
 */
package app.di.components

import app.di.LibraryModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.library.LibraryFragment
import talnetia.viewcallz.ui.fragments.library.downloaded.DownloadedVideosFragment
import talnetia.viewcallz.ui.fragments.library.my.MyPrivateVideosFragment
import talnetia.viewcallz.ui.fragments.library.my.MyUploadedVideosFragment
import talnetia.viewcallz.ui.fragments.library.set.SetVideoFragment

@Subcomponent(modules = [LibraryModule::class])
interface LibraryFragmentInjector {

    /**
     * The subcomponent is unscoped, so these fragments share only the bindings that are scoped in
     * the root graph.
     */
    fun inject(myPrivateVideosFragment: MyPrivateVideosFragment)

    fun inject(libraryFragment: LibraryFragment)

    fun inject(myUploadedVideosFragment: MyUploadedVideosFragment)

    fun inject(setVideoFragment: SetVideoFragment)

    fun inject(downloadedVideosFragment: DownloadedVideosFragment)
}
