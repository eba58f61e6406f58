/*
 * Holds two sort flags that Gson reads from JSON, and either stays null when its key is absent.
 */
package talnetia.data.network.models.search

import com.google.gson.annotations.SerializedName
data class SortResponse(
    @field:SerializedName("unsorted")
    val unsorted: Boolean? = null,

    @field:SerializedName("sorted")
    val sorted: Boolean? = null
)
