/*
 * Maps stored LocalVideo rows to LocalVideoCard display models, copying id, name, preview and
 * sound setting, singly or as a list.
 */
package app.mapper

import talnetia.data.db.entity.LocalVideo
import talnetia.viewcallz.model.LocalVideoCard
import javax.inject.Inject

class LocalVideoCardMapper @Inject constructor() : EntityMapper<LocalVideo, LocalVideoCard> {

    override fun map(entity: LocalVideo): LocalVideoCard {
        return LocalVideoCard(
            entity.id,
            entity.name,
            entity.preview,
            entity.soundOn
        )
    }

    /**
     * Keeps input order and yields one card per row.
     */
    fun mapList(list: List<LocalVideo>): List<LocalVideoCard> = EntityMapper.EntityMapperUtil.mapAll(this, list)
}
