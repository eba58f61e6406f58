package app.mapper

import db.LocalVideo
import talnetia.viewcallz.model.LocalVideoCard

class LocalVideoCardMapper : EntityMapper<LocalVideo, LocalVideoCard> {

    override fun map(entity: LocalVideo): LocalVideoCard {
        return LocalVideoCard(
            entity.id,
            entity.title,
            entity.filePath,
            entity.previewPath
        )
    }

    /**
     * Returns a new list with one card per row, in the same order.
     */
    fun mapList(list: List<LocalVideo>): List<LocalVideoCard> = EntityMapper.EntityMapperUtil.mapAll(this, list)
}
