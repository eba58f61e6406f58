/*
 * Declares a store that holds one mutable list of contacts.
 */
package app.state

import talnetia.viewcallz.model.Contact

interface CacheStore {
    var contacts: List<Contact>
}
