/*
 * Holds contacts in an in-memory property that starts as an empty list.
 */
package app.state

import talnetia.viewcallz.model.Contact

class CacheStoreImpl: CacheStore {
    override var contacts: List<Contact> = emptyList()
}
