/*
 * Immutable profile with a required name and email plus an optional image name and links that
 * default to null; it satisfies Profile through constructor overrides on a BaseModel.
 */
package talnetia.viewcallz.model

import profile.Profile
import base.BaseModel

class UserProfile constructor(
        override val name : String,
        override val email : String,
        val imageName :  String? = null,
        override val imageLink :  String? = null,
        override val facebookLink :  String? = null,
        override val instagramLink :  String? = null,
        override val officialSite :  String? = null,
        override val twitterLink :  String? = null,
        override val vimeoLink :  String? = null,
        override val youtubeLink :  String? = null): BaseModel(), Profile
