/*
 * Inflates the call placeholder layout and nothing else, since setupView does no setup.
 */
package talnetia.viewcallz.ui.fragments.call

import android.os.Bundle

import talnetia.viewcallz.R

import app.ui.navargs.BaseFragment

class PlaceholderFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_call_placeholder

    override fun setupView(savedInstanceState: Bundle?) {
    }
}
