/*
 * Child injector with no modules of its own, so the call service, the call activity and both call
 * fragments resolve their fields only from root bindings.
 */
package app.di.components

import dagger.Subcomponent
import talnetia.viewcallz.service.CallService
import talnetia.viewcallz.ui.activity.CallActivity
import talnetia.viewcallz.ui.fragments.call.ConnectedCallFragment
import talnetia.viewcallz.ui.fragments.call.IncomingCallFragment

/**
 * Инжектор для служб вызова и связанных активити/фрагментов.
 */
@Subcomponent
interface CallInjector {

    fun inject(presenter: CallService)

    fun inject(presenter: ConnectedCallFragment)

    fun inject(presenter: CallActivity)

    fun inject(presenter: IncomingCallFragment)

}
