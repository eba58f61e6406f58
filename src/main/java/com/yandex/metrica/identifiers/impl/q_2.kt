package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal class q_2 : (IBinder) -> OpenDeviceIdentifierService {
    override fun invoke(binder: IBinder): OpenDeviceIdentifierService {
        var opi: OpenDeviceIdentifierService?

        // Use the local implementation if the binder has one, otherwise wrap it in a proxy
        if (binder == null) {
            opi = null
        } else {
            var iInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            // The local object is used as-is only when it has the expected type. Any other case
            // gets a proxy over the binder.
            opi = if (iInterface != null && iInterface is OpenDeviceIdentifierService)
                iInterface
            else
                t_2(binder)
        }

        // This throws if the binder was null, so callers must always pass a live binder.
        return opi!!
    }

    companion object {
        @JvmField
        val b: q_2 = q_2()
    }
}
