package talnetia.viewcallz.ui.fragments

import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

/**
 * The rewarded ad that gates downloading on the free plan, when no ad could be loaded.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {

    @Test
    fun onTheFreePlanWithNoAdLoadedTheDownloadGoesAhead() {
        val run = VideoDetailsRun(
            StubBackend.Seed().category(1, "Funny", "Funny ru", 1).author(1, "Studio").video(1, "Dancing Robot", 1, 120, 14, 1)
                .account("user", "user"),
            PricingPlan.FREE.intValue
        )
        try {
            run.launch()
            run.tapHomeCard("Dancing Robot")

            run.click(R.id.actionBtn)

            assertEquals(1, run.requestedDownloads().size)
        } finally {
            run.finish()
        }
    }
}
