/*
 * Turns CategoryResponse values into Category and EmptyCategory models. It picks the Russian name
 * when the language is "ru" and the default name for any other language.
 */
package app.mapper

import talnetia.data.network.models.response.CategoryResponse
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.system.ResourceManager
import javax.inject.Inject

class CategoryMapper @Inject constructor(
    private val resourceManager: ResourceManager
) : EntityMapper<CategoryResponse, Category> {

    override fun map(entity: CategoryResponse): Category {
        // The language is read at each call, so one response can map differently after a language
        // change.
        return mapLocalized(entity, resourceManager.currentLanguage)
    }

    fun mapLocalized(entity: CategoryResponse, locale: String): Category {
        // Every category gets a fresh empty video list, which CategoryVideosMapper fills
        // afterwards.
        return if (locale == "ru") Category(entity.id, entity.nameRus, entity.priority, ArrayList())
        else Category(entity.id, entity.name, entity.priority, ArrayList())
    }

    fun toEmptyCategories(list: List<CategoryResponse?>): List<EmptyCategory> {
        // Null entries are dropped, so [a, null, b] yields two categories.
        return list.mapNotNull {
            when (it) {
                null -> null
                else -> toEmptyCategory(it)
            }
        }
    }

    fun toEmptyCategory(entity: CategoryResponse): EmptyCategory {
        return when (resourceManager.currentLanguage) {
            "ru" -> EmptyCategory(
                entity.nameRus, entity.id
            )
            else -> EmptyCategory(
                entity.name, entity.id
            )
        }
    }

    fun categoryToEmptyCategory(entity: Category): EmptyCategory {
        return EmptyCategory(entity.name, entity.id)
    }
}
