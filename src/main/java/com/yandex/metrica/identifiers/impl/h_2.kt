/*
 * Picks a provider from a name-keyed map and returns a Bundle from it.
 */
package com.yandex.metrica.identifiers.impl

import android.content.Context
import android.os.Bundle

class h_2(
        private val providers: Map<String, i_2> = mapOf(
                "google" to k_2(),
                "huawei" to r_2(),
                "yandex" to o_2()
        )
) {

    /**
     * Null at any step gives null.
     */
    fun a(context: Context, provider: String?): Bundle? =
            providers[provider]?.a(context)?.a()
}
