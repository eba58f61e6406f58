/*
 * Reads the search query out of a navigation Bundle and rejects a missing or null value up front.
 */
package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the search results screen: the query, which the nav graph's toSearchResults action
 * carries under the key "searchText".
 */
public class SearchArgs implements NavArgs {
    private final String query;

    private SearchArgs(String query) {
        this.query = query;
    }

    public static SearchArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SearchArgs.class.getClassLoader());
        // Checking containsKey first separates a missing key from a key set to null, and gives
        // each case its own message.
        if (!bundle.containsKey("searchText")) {
            throw new IllegalArgumentException("Required argument \"searchText\" is missing and does not have an android:defaultValue");
        }
        String query = bundle.getString("searchText");
        if (query == null) {
            throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
        }
        return new SearchArgs(query);
    }

    /**
     * Never null once fromBundle has succeeded.
     */
    public String getQuery() {
        return query;
    }
}
