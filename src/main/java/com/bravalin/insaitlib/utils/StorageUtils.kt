/*
 * Reports the free space on the device's data partition in gibibytes and logs the value.
 */
package com.bravalin.insaitlib.utils

import android.os.Environment
import android.os.StatFs
import android.util.Log

object StorageUtils {

    fun getAvailableRom(): Double {
        val dataDir = Environment.getDataDirectory()
        val stat = StatFs(dataDir.path)
        val availableBlocks = stat.availableBlocksLong
        val blockSize = stat.blockSizeLong
        // The first two divisions are integer division, so the value is cut to whole MiB first:
        // 4,096,000,000 bytes gives 3906 MiB, then 3906/1024.0 ≈ 3.81.
        val totalSpace = (availableBlocks * blockSize) / 1024 / 1024 / 1024.0
        Log.d("HomeFragment", "--- getAvailableRom: 剩余容量 $totalSpace G")
        return totalSpace;
    }
}
