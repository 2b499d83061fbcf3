/*
 * Maps an on-device model's bytes into a read-only memory buffer, reading either from an asset
 * packaged with the app or from a plain file path. The asset branch needs the app context to open
 * the asset.
 */
package app.model

import android.content.Context
import android.content.res.AssetFileDescriptor
import java.io.File
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ModelBufferLoader(val onDeviceModel: OnDeviceModel) {

    @Throws(java.io.IOException::class)
    fun loadModelBuffer(): MappedByteBuffer {
        val context: Context? = AppContext.getAppContext()
        val path = onDeviceModel.filePath

        val fileChannel: FileChannel
        val startOffset: Long
        val declaredLength: Long
        var fileDescriptor: AssetFileDescriptor? = null

        // Models bundled in the APK are read through the asset manager, others from the file system
        if (path.startsWith("file:///android_asset/")) {
            val assetPath = path.split("file:///android_asset/").toTypedArray()[1]
            fileDescriptor = context!!.assets.openFd(assetPath)
            fileChannel = FileInputStream(fileDescriptor.fileDescriptor).channel
            // An asset descriptor can point into a larger file, so the offset and declared length
            // select only this asset's bytes.
            startOffset = fileDescriptor.startOffset
            declaredLength = fileDescriptor.declaredLength
        } else {
            val file = File(path)
            fileChannel = FileInputStream(file).channel
            // A plain file is mapped whole, from byte 0 to its length.
            startOffset = 0L
            declaredLength = file.length()
        }

        // The mapping stays valid after the channel and the asset's descriptor close.
        val buffer = fileChannel.use { it.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength) }
        // Closed only after mapping, since the channel reads through this descriptor.
        fileDescriptor?.close()
        return buffer
    }
}
