package app.di.components

import app.di.AddVideoModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.customviews.WidgetUserInfo
import talnetia.viewcallz.ui.fragments.addvideo.AddPublicVideoFragment

/**
 * The custom view is injected through this fragment's subcomponent, so it can only use
 * AddVideoModule bindings.
 */
@Subcomponent(modules = [AddVideoModule::class])
interface AddPublicVideoFragmentInjector {

    fun inject(addPublicVideoFragment: AddPublicVideoFragment)

    fun inject(publicVideo: WidgetUserInfo)

}
