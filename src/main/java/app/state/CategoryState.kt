/*
 * Holds one optional category, null until a caller assigns it.
 */
package app.state

import talnetia.domain.interactors.search.models.EmptyCategory
import javax.inject.Inject

class CategoryState @Inject constructor() {
    var category: EmptyCategory? = null
}
