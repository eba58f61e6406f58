// Stand-in for com.arlib.floatingsearchview.suggestions.model.SearchSuggestion (com.github.arimorty:floatingsearchview;
// the only served build, 2.1.1, is compiled against the pre-AndroidX support library). What FloatingSearchView lists.
package com.arlib.floatingsearchview.suggestions.model

/**
 * Empty here; the library's SearchSuggestion extends Parcelable and declares getBody().
 */
interface SearchSuggestion
