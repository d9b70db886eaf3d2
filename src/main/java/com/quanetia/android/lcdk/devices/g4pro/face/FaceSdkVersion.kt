/*
 * Reads the face engine SDK version from ZkFaceManager, returning an empty string on a nonzero
 * status.
 */
package com.quanetia.android.lcdk.devices.g4pro.face

import com.quanetia.liveface562.ZkFaceManager

class FaceSdkVersion {
    operator fun invoke(): String {
        var sdk = arrayOf("")

        return if (ZkFaceManager.getInstance().getFaceEngineSdkVersion(sdk) == 0)
            sdk[0]
        else
            ""
    }
}
