package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName
/**
 * @class [SystemVideoResponse][talnetia.data.network.models.response.SystemVideoResponse] este modelul unui videoclip returnat de backend.
 * @property id [Int] este identificatorul intern al obiectului recepționat ca răspuns la un request sau altă operație la backend.
 * @property uuid [String] este identificatorul universal al obiectului recepționat ca răspuns la un request sau altă operație la backend.
 * @property name [String] este numele videoclipului.
 * @property previewImageUrl [String] este url-ul pentru imaginea de previzualizare.
 * @property author [AuthorResponse] conţine datele autorului unui video.
 * @property videoPath [String] este calea videoclipului.
 * @property categories [List<CategoryResponse>] este lista de categorii la care este adăugat videoclipul.
 * @property viewsCount [Int] este numărul de vizionări al videoclipului.
 * @property likesCount [Int] este numărul de aprecieri al videoclipului.
 * @property isLiked [Boolean] spune dacă userul a apreciat acest videoclip.
 */
data class SystemVideoResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("previewImagePath")
    val previewImageUrl: String,

    @SerializedName("author")
    val author: AuthorResponse,

    @SerializedName("videoPath")
    val videoPath: String,

    @SerializedName("categories")
    val categories: List<CategoryResponse>,

    @SerializedName("views")
    val viewsCount: Int,

    @SerializedName("likes")
    val likesCount: Int,

    @SerializedName("isLiked")
    val isLiked: Boolean
)
