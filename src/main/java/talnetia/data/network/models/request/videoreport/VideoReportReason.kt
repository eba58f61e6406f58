/*
 * Fixed set of reasons for reporting a video; each constant pairs the short code Gson reads and
 * writes with a readable text kept in serverKey.
 */
package talnetia.data.network.models.request.videoreport

import com.google.gson.annotations.SerializedName
enum class VideoReportReason(
        val serverKey: String
) {
    @SerializedName("S_C") S_C("Sexual Content"),
    @SerializedName("C_OR_R_S") C_OR_R_S("Cruel or repulsive scenes"),
    @SerializedName("I_OR_I") I_OR_I("Insults or intolerance"),
    @SerializedName("H_OR_D_A") H_OR_D_A("Harmful or dangerous actions"),
    @SerializedName("S_OR_M") S_OR_M("Spam or misrepresentation"),
    @SerializedName("I_A_C") I_A_C("I accidentally clicked"),
    @SerializedName("OTHER") OTHER("Other");

    /**
     * Returns serverKey, so OTHER prints as Other, while Gson still uses the SerializedName code.
     */
    override fun toString(): String {
        return serverKey
    }
}
