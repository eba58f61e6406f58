/*
 * Parcelable data record for one video, usable as a search suggestion item; only the soundOn flag
 * can change after construction.
 */
package talnetia.viewcallz.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion

@Parcelize
data class CustomVideoModel (val id:Int,val name: Int,val descriptiom: String? = null,
    val previewImageUrl: String, val author : Author,val videoPath:String,var soundOn: Boolean = false,
    val views : Int, val status : String): SearchSuggestion, Parcelable
