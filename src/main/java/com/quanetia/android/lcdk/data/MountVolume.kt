/*
 * Mutable holder for one storage volume: its identifiers, path, flags and Environment media state,
 * from which the path text, a resource description and mount status are derived on demand.
 */
package com.quanetia.android.lcdk.data

import android.content.Context
import android.os.Environment
import java.io.File

class MountVolume {
    var id: String? = null
    var uuid: String? = null

    var storageId = 0
    var descriptionId = 0

    var pathFile: File? = null
    var wrongPath: String? = null
    var description: String? = null
    var isRemovable = false
    var isPrimary = false
    var isEmulated = false

    // The state of the storage, one of the Environment.MEDIA_* constants.
    var state: String? = null

    /**
     * The default descriptionId of 0 is not a valid resource id, so getString throws
     * Resources.NotFoundException until the id is set.
     */
    fun getDescription(context: Context): String {
        return context.resources.getString(descriptionId)
    }

    /**
     * Kotlin's nullable toString returns the text "null" when pathFile is unset.
     */
    fun getPath(): String {
        return pathFile.toString()
    }

    /**
     * A null state, or any other state, yields false.
     */
    val isMounted: Boolean
        get() = state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY

    /**
     * Leaves out id, wrongPath and description.
     */
    override fun toString(): String {
        return "MountVolume [mUuid=$uuid, mStorageId=$storageId, mDescriptionId=$descriptionId, mPath=$pathFile," +
                " mRemovable=$isRemovable, mPrimary=$isPrimary, mEmulated=$isEmulated, mState=$state]";
    }
}
