package app.ui

import talnetia.viewcallz.model.StringSearchResult

class SearchResultBinder {
    fun bind(viewHolder: s1.a_2.d_2, model: t1.a_2) {
        // Only plain string results are shown; other models leave the holder unchanged.
        if (model is StringSearchResult) {
            viewHolder.a.text = model.value
        }
    }
}
