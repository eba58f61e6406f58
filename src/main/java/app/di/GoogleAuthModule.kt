/*
 * Builds the Google sign-in pieces. A single GoogleSignInOptions binding feeds both TokenRefresher
 * and GoogleSignInManager, and the manager also receives that refresher and the App.
 */
package app.di

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.signin.GoogleSignInManager
import dagger.Module
import dagger.Provides
import talnetia.utils.auth.TokenRefresher
import talnetia.viewcallz.App

@Module
class GoogleAuthModule {

    @Provides
    fun provideGoogleAuthManager(
        app: App,
        gso: GoogleSignInOptions,
        tokenRefresher: TokenRefresher
    ): GoogleSignInManager = GoogleSignInManager(app, gso, tokenRefresher)

    /**
     * Adds email, account id, basic profile and an ID token for the given server client ID on top
     * of the default sign-in options. Being unscoped, each injection builds a new but equal
     * options object.
     */
    @Provides
    fun provideGoogleSignInOptions(): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestProfile()
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .build()

    @Provides
    fun provideTokenRefresher(
        app: App,
        gso: GoogleSignInOptions
    ): TokenRefresher = TokenRefresher(app, gso)

}
