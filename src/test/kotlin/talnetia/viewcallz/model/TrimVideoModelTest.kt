package talnetia.viewcallz.model

import android.net.Uri
import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnetia.utils.videotrimmer.CompressOption
import talnetia.utils.videotrimmer.TrimType
import talnetia.utils.videotrimmer.TrimVideoOptions

@RunWith(RobolectricTestRunner::class)
class TrimVideoModelTest {

    @Test
    fun trimRequestSurvivesTheParcelAsTheTrimmerArgument() {
        val options = TrimVideoOptions(TrimType.MIN_MAX_DURATION, false, true, longArrayOf(1, 50), CompressOption(30, "1M", 720, 1280))
        val model = TrimVideoModel(Uri.parse("content://media/video/7"), options, true)

        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = TrimVideoModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(model.uri, restored.uri)
        assertEquals(true, restored.warnOfDurationLimit)
        assertEquals(TrimType.MIN_MAX_DURATION, restored.trimOptions.trimType)
        assertEquals(true, restored.trimOptions.enableCrop)
        assertArrayEquals(longArrayOf(1, 50), restored.trimOptions.minMaxDuration)
        assertEquals(CompressOption(30, "1M", 720, 1280), restored.trimOptions.compressOption)
    }
}
