/*
 * Carries one comparison type's chart data in a form that can be written to an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: the type
 * name, the nested float lists with size prefixes, the names, the units, the integer flags, and
 * then the two times. Changing a field or its position on one side only corrupts every later read.
 */
package com.bravalin.insaitjoyteam.modules.compare.model

import android.os.Parcel
import android.os.Parcelable
import com.bravalin.insaitjoyteam.modules.compare.enum_.CompareType

/**
 * 对比数据 Model
 */
data class CompareDataSingleModel(
    val compareType: CompareType,
    val data: ArrayList<ArrayList<Float>>,
    val typeNames: ArrayList<String>,
    val units: ArrayList<String>,
    val reserveIntegers: ArrayList<Boolean>,
    val startTime: Long,
    val endTime: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compareType.name)
        // Each list is written after its length so the reader knows how many floats follow; for
        // example, [[1.5, 2.0], []] writes 2, 2, 1.5, 2.0, 0.
        parcel.writeInt(data.size)
        data.forEach { inner ->
            parcel.writeInt(inner.size)
            inner.forEach { parcel.writeFloat(it) }
        }
        parcel.writeStringList(typeNames)
        parcel.writeStringList(units)
        parcel.writeInt(reserveIntegers.size)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        reserveIntegers.forEach { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CompareDataSingleModel> {
        override fun createFromParcel(parcel: Parcel): CompareDataSingleModel {
            // Throws if the stored name is null or is not a CompareType constant.
            val compareType = CompareType.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val data = ArrayList<ArrayList<Float>>(size)
            for (i in 0 until size) {
                val innerSize = parcel.readInt()
                val inner = ArrayList<Float>(innerSize)
                for (j in 0 until innerSize) {
                    inner.add(parcel.readFloat())
                }
                data.add(inner)
            }
            val typeNames = parcel.createStringArrayList()!!
            val units = parcel.createStringArrayList()!!
            val reserveSize = parcel.readInt()
            val reserveIntegers = ArrayList<Boolean>(reserveSize)
            for (i in 0 until reserveSize) {
                reserveIntegers.add(parcel.readInt() != 0)
            }
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            return CompareDataSingleModel(compareType, data, typeNames, units, reserveIntegers, startTime, endTime)
        }

        override fun newArray(size: Int): Array<CompareDataSingleModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareDataSingleModel> = Creator()
    }
}
