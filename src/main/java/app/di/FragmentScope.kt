package app.di

import javax.inject.Scope

/**
 * One instance per fragment subcomponent: the contacts screen's use cases share their cache and
 * event buses through it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
