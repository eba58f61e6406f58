/*
 * Declares no bindings of its own and only gathers modules through includes, so a binding that
 * every graph needs becomes available by adding its module to this list.
 */
package app.di

import dagger.Module

/**
 * Brings into the root graph the data, network, sign-in, billing and helper bindings that the
 * root and every screen's subcomponent share.
 */
@Module(
    includes = [
        DataModule::class,
        NetworkModule::class,
        AuthModule::class,
        BillingModule::class,
        GoogleAuthModule::class,
        GlideManagerModule::class,
        ImplementationModule::class,
        NotificationModule2::class,
        CallModule::class,
        CallModule2::class,
        SearchSuggestionModule::class,
    ]
)
class RepoModule
