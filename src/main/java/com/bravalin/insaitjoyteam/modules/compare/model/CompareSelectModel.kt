/*
 * Holds the selection state for a team comparison: the team, two optional statistics lists, the
 * chosen player, a one- or three-month window and a dimension. It travels between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order. Each nullable list is preceded by a presence flag and a size, and its items are
 * written inline.
 */
package com.bravalin.insaitjoyteam.modules.compare.model

import android.os.Parcel
import android.os.Parcelable
import com.bravalin.insaitjoyteam.modules.compare.enum_.CompareDimension
import com.bravalin.insaitjoyteam.utils.TimeUtil
import com.bravalin.shinguard.model.TeamMemberModel
import com.bravalin.shinguard.model.TeamModel

data class CompareSelectModel(
    var team: TeamModel,
    var allData: ArrayList<TeamScheduleStatisticsModel>? = null,
    var selectedPlayer : TeamMemberModel? = null,
    var isOneMonth: Boolean = true,
    var selectItem : ArrayList<TeamScheduleStatisticsModel>? = null,
    var selectDimension : CompareDimension = CompareDimension.All,
) : Parcelable {
    /**
     * Passes -1 to TimeUtil.getMonthAgo when isOneMonth is set, else -3, then takes the day start
     * of that result. The value is computed from the clock on each call.
     */
    fun startTime(): Long {
        return TimeUtil.getToDayStart(TimeUtil.getMonthAgo(System.currentTimeMillis(), if (isOneMonth) {-1} else { -3} ))
    }

    /**
     * Returns the day end of the current time, read from the clock on each call.
     */
    fun endTime(): Long {
        return TimeUtil.getToDayEnd(TimeUtil.getToDayEnd(System.currentTimeMillis()))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(team, flags)
        // Writes 0 for null, else 1, then the size and each item, so the reader can tell a null
        // list from an empty one.
        if (allData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allData!!.size)
            allData!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeParcelable(selectedPlayer, flags)
        // The Boolean is stored as an int, 1 or 0, and read back as != 0.
        parcel.writeInt(if (isOneMonth) 1 else 0)
         if (selectItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
             parcel.writeInt(selectItem!!.size)
             selectItem!!.forEach {
                it.writeToParcel(parcel, flags)
            }
         }
        // The dimension is stored by enum name. valueOf throws on read if the name matches no
        // CompareDimension constant.
        parcel.writeString(selectDimension.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompareSelectModel> {
            override fun createFromParcel(parcel: Parcel): CompareSelectModel {
                // Kotlin evaluates arguments left to right, so their order must mirror
                // writeToParcel. The team is asserted non-null.
                return CompareSelectModel(
                    parcel.readParcelable(CompareSelectModel::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else ArrayList<TeamScheduleStatisticsModel>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // Items are read through TeamScheduleStatisticsModel.CREATOR directly,
                            // matching the inline writeToParcel calls rather than writeParcelable.
                            this.add(TeamScheduleStatisticsModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readParcelable(CompareSelectModel::class.java.classLoader),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ArrayList<TeamScheduleStatisticsModel>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            this.add(TeamScheduleStatisticsModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    CompareDimension.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CompareSelectModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
