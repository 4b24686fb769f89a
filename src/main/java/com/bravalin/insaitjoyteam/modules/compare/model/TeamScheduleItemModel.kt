/*
 * Holds one flat record per player (ids, display names, a start and end time, and a set of integer
 * scores and float measurements) and makes it a Parcelable so it can be passed between Android
 * components. writeToParcel writes every property in constructor order, and
 * CREATOR.createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a property therefore needs the same change in both lists. The default zeros apply
 * only when the model is built in code, since reading from a Parcel supplies every value.
 */
package com.bravalin.insaitjoyteam.modules.compare.model

import android.os.Parcel
import android.os.Parcelable

//团队训练模型
data class TeamScheduleItemModel(
    val trainId: String?,
    val playerId: String?,
    val name: String?,
    val nickname: String?,
    val avatar: String?,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val score: Int = 0,
    val staminaScore: Int = 0,
    val balanceScore: Int = 0,
    val dexterityScore: Int = 0,
    val energyConsumption: Float = 0f,
    val explosivenessScore: Int = 0,
    val highSpeedRunningCount: Int = 0,
    val highSpeedRunningDistance: Float = 0f,
    val jumpCount: Int = 0,
    val leftFootRatio: Float = 0f,
    val maxAcceleration: Float = 0f,
    val maxJumpHeight: Float = 0f,
    val maxKickPower: Float = 0f,
    val maxSpeed: Float = 0f,
    val rightFootRatio: Float = 0f,
    val runningDistance: Float = 0f,
    val sharpCount: Int = 0,
    val speedScore: Int = 0,
    val sprintCount: Int = 0,
    val sprintDistance: Float = 0f,
    val steps: Int = 0,
    val strengthScore: Int = 0
) : Parcelable {

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes five strings, two longs, then ints and floats mixed; each write type must match the
     * read at the same position, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null strings are written as null and come back from readString as null, so the nullable
        // ids and names survive.
        parcel.writeString(trainId)
        parcel.writeString(playerId)
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(score)
        parcel.writeInt(staminaScore)
        parcel.writeInt(balanceScore)
        parcel.writeInt(dexterityScore)
        // energyConsumption is a float between int scores; reading it as an int would shift every
        // later value.
        parcel.writeFloat(energyConsumption)
        parcel.writeInt(explosivenessScore)
        parcel.writeInt(highSpeedRunningCount)
        parcel.writeFloat(highSpeedRunningDistance)
        parcel.writeInt(jumpCount)
        parcel.writeFloat(leftFootRatio)
        parcel.writeFloat(maxAcceleration)
        parcel.writeFloat(maxJumpHeight)
        parcel.writeFloat(maxKickPower)
        parcel.writeFloat(maxSpeed)
        parcel.writeFloat(rightFootRatio)
        parcel.writeFloat(runningDistance)
        parcel.writeInt(sharpCount)
        parcel.writeInt(speedScore)
        parcel.writeInt(sprintCount)
        parcel.writeFloat(sprintDistance)
        parcel.writeInt(steps)
        parcel.writeInt(strengthScore)
    }

    companion object CREATOR : Parcelable.Creator<TeamScheduleItemModel> {
        override fun createFromParcel(parcel: Parcel): TeamScheduleItemModel {
            // Arguments are positional, so each read lands on the constructor parameter at that
            // position.
            return TeamScheduleItemModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<TeamScheduleItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
