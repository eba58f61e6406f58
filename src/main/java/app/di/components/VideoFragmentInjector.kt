/*
 * Serves the video screen and four related fragments from VideoModule, ContactsModule and the root
 * graph. Under @FragmentScope, any binding with that scope is created once per instance of this
 * subcomponent and shared by every fragment injected through that instance.
 */
package app.di.components

import app.di.ContactsModule
import app.di.FragmentScope
import app.di.VideoModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.AllAuthorVideosFragment
import talnetia.viewcallz.ui.fragments.ContactsFragment
import talnetia.viewcallz.ui.fragments.VideoFragment
import talnetia.viewcallz.ui.fragments.publicvideos.PublicVideoInfoFragment
import talnetia.viewcallz.ui.fragments.systemvideos.SystemVideoInfoFragment

@FragmentScope
@Subcomponent(modules = [VideoModule::class, ContactsModule::class])
interface VideoFragmentInjector {

    fun inject(fragment: VideoFragment)

    fun inject(fragment: SystemVideoInfoFragment)

    fun inject(fragment: PublicVideoInfoFragment)

    fun inject(fragment: ContactsFragment)

    fun inject(fragment: AllAuthorVideosFragment)
}
