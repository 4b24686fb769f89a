/*
 * Holds a team schedule and its training items, and makes it Parcelable by hand so it can travel
 * between Android components. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field on one side without the other shifts every later read. The item list goes last, written as
 * a presence flag, a count, then each item's own data.
 */
package com.bravalin.insaitjoyteam.modules.compare.model

import android.os.Parcel
import android.os.Parcelable

data class TeamScheduleStatisticsModel(
    val id: Int = 0,
    val groupId: Int = 0,
    val name: String?,
    val creatorId: String?,
    val creatorName: String?,
    val creatorAvatar: String?,
    val groupMatchId: String?,
    val groupMatchTitle: String?,
    val groupLogo: String?,
    val groupName: String?,
    val desc: String?,
    val beginTime: Long = 0,
    val endTime: Long = 0,
    val status: String?,
    val trainingItems: ArrayList<TeamScheduleItemModel>?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeString(name)
        parcel.writeString(creatorId)
        parcel.writeString(creatorName)
        parcel.writeString(creatorAvatar)
        parcel.writeString(groupMatchId)
        parcel.writeString(groupMatchTitle)
        parcel.writeString(groupLogo)
        parcel.writeString(groupName)
        parcel.writeString(desc)
        parcel.writeLong(beginTime)
        parcel.writeLong(endTime)
        parcel.writeString(status)
        // A null list writes only the 0 flag, while an empty list writes 1 then 0, so it reads
        // back as an empty list rather than null; two items give 1, 2, item, item.
        if (trainingItems == null ) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(trainingItems.size)
            trainingItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<TeamScheduleStatisticsModel> {
        override fun createFromParcel(parcel: Parcel): TeamScheduleStatisticsModel {
            return TeamScheduleStatisticsModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                // presence flag first, then the item count
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<TeamScheduleItemModel>(size).apply {
                        // Each item must consume exactly what its writeToParcel wrote, or every
                        // following item is read from the wrong position.
                        repeat(size){ this.add(TeamScheduleItemModel.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TeamScheduleStatisticsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamScheduleStatisticsModel> = Creator()
    }

}
