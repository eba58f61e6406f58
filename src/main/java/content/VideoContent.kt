/*
 * A common read-only contract, so code can show or buy either video kind the same way.
 */
package content

import talnetia.viewcallz.model.Author

/**
 * What a system and a custom video have in common: ids, title, preview and author, and the sku
 * it is bought under.
 */
interface VideoContent {
    val id: Int
    val uuid: String
    /**
     * name, preview and author may be absent.
     */
    val name: String?
    val previewImageUrl: String?
    val author: Author?
    val sku: String
}
