package talnetia.data.network.models.response

import cb.c_2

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
    @c_2("id")
    val id: Int,

    @c_2("uuid")
    val uuid: String,

    @c_2("name")
    val name: String,

    @c_2("previewImagePath")
    val previewImageUrl: String,

    @c_2("author")
    val author: AuthorResponse,

    @c_2("videoPath")
    val videoPath: String,

    @c_2("categories")
    val categories: List<CategoryResponse>,

    @c_2("views")
    val viewsCount: Int,

    @c_2("likes")
    val likesCount: Int,

    @c_2("isLiked")
    val isLiked: Boolean
)
