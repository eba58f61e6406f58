/*
 * Serializes lists of EmptyCategory to JSON with Gson and reads them back, so the list can be kept
 * as a single string.
 */
package app.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import talnetia.domain.interactors.search.models.EmptyCategory
import java.lang.reflect.Type
import javax.inject.Inject

class EmptyCategoryJsonMapper @Inject constructor(private val gson: Gson) :
    EntityMapper<List<EmptyCategory>, String> {

    override fun map(entity: List<EmptyCategory>): String {
        return gson.toJson(entity)
    }

    // A missing JSON string yields an empty list
    fun fromJson(s: String?): List<EmptyCategory> {
        return s?.let {
            val list: List<EmptyCategory> = gson.fromJson(it, listType)
            list
        } ?: emptyList()
    }

    /**
     * The TypeToken subclass keeps the generic element type at runtime, which Gson needs to build
     * EmptyCategory items instead of untyped maps.
     */
    private val listType: Type = EmptyCategoryListType().type

    class EmptyCategoryListType : TypeToken<ArrayList<EmptyCategory>>()
}
