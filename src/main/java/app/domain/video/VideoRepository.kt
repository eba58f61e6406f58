/*
 * Contract for the video layer: one categories fetch and two streaming searches, over system and
 * custom videos, each returning results tagged with the query.
 */
package app.domain.video

import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.Categories
import talnetia.viewcallz.model.StringSearchResults

interface VideoRepository {
    fun getCategories(): Single<Categories>
    fun searchSystemVideos(searchSource: String): Observable<StringSearchResults>
    fun searchCustomVideos(searchSource: String): Observable<StringSearchResults>
}
