/*
 * Adapts an IBinder to YandexAdvIdInterface through the generated Stub.asInterface, with one
 * shared instance in the companion.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal class n_2 : (IBinder) -> YandexAdvIdInterface {
    override fun invoke(binder: IBinder): YandexAdvIdInterface =
            YandexAdvIdInterface.Stub.asInterface(binder)

    companion object {
        @JvmField
        val b: n_2 = n_2()
    }
}
