package app.mapper

/**
 * Interface for classes that map an object of type E to another type R.
 */
interface EntityMapper<E, R> {
    fun map(entity: E): R

    object EntityMapperUtil {
        /**
         * Keeps input order and size. An exception from the mapper aborts the whole batch.
         */
        fun <E, R> mapAll(mapper: EntityMapper<E, R>, entities: List<E>): List<R> {
            val models: MutableList<R> = ArrayList()
            for (entity in entities) {
                val model = mapper.map(entity)
                models.add(model)
            }
            return models
        }
    }
}
