package app.state

import talnetia.domain.interactors.search.models.EmptyCategory

class CategoryState {
    /**
     * Null until a category is stored.
     */
    var category: EmptyCategory? = null
}
