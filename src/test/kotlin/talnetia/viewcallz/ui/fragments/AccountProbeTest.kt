package talnetia.viewcallz.ui.fragments

import backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountProbeTest {
    @Test
    fun probe() {
        val run = BrowseRun(StubBackend.Seed.defaults())
        try {
            val main = run.launchMain()
            run.passSeconds(5)
            run.settle(main)
            ShadowDialog.getShownDialogs().forEach { println("DIALOG ${it.javaClass.name} showing=${it.isShowing} texts=${shownTexts(it.window!!.decorView)}") }
        } finally { run.finish() }
    }
}
