/*
 * Tells Moxy that SettingsFragment has one presenter field, named presenter, and how to fill it:
 * providePresenter gets an instance from the fragment's createPresenter, and bind writes it into
 * that field.
 */
package talnetia.viewcallz.ui.fragments

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import talnetia.viewcallz.presenter.SettingsPresenter

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SettingsFragment>> {
        // Capacity 1 matches the single presenter field added below.
        val presenterFields = ArrayList<PresenterField<in SettingsFragment>>(1)

        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<SettingsFragment>(
        "presenter",
        null,
        SettingsPresenter::class.java
    ) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with SettingsPresenter::class.java.
            val p = presenter as SettingsPresenter
            target.presenter = p
        }

        override fun providePresenter(target: SettingsFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
