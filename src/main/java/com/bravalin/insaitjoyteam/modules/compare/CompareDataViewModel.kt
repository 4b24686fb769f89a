/*
 * Builds per-day comparison series for the chosen dimensions from schedule statistics, for one
 * player or for the whole team. setupSelect must run first to store the CompareSelectModel.
 * handleSingleData then reads its dimensions, data and time range, and calls handleData for each
 * item type. handleData buckets the events by calendar day and passes each day's events to
 * handleItemData, which sums, takes the max of or averages one metric and then rounds it.
 * handleItemData is public, so it can also give a single static value, and the finished list of
 * models is posted to singleLiveData.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravalin.insaitjoyteam.modules.compare.enum_.CompareItemType
import com.bravalin.insaitjoyteam.modules.compare.model.CompareDataSingleModel
import com.bravalin.insaitjoyteam.modules.compare.model.CompareSelectModel
import com.bravalin.insaitjoyteam.modules.compare.model.TeamScheduleStatisticsModel
import com.bravalin.insaitjoyteam.utils.TimeUtil
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.bravalin.shinguard.model.TeamMemberModel
import kotlin.math.roundToInt

class CompareDataViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Set only by setupSelect; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var selectModel: CompareSelectModel
    /**
     * Receives one CompareDataSingleModel per dimension, in the order of
     * selectDimension.compareTypes, each time handleSingleData finishes.
     */
    val singleLiveData = MutableLiveData<ArrayList<CompareDataSingleModel>>()

    //一些初始化参数
    fun setupSelect(select: CompareSelectModel){
        selectModel = select
    }

    fun handleSingleData() {
        // The work runs inside launch from BaseViewModel, and the result goes out with postValue,
        // which delivers on the main thread whichever thread runs this block.
        launch {//合并后单独的数据处理（列表数据）

            // A non-null selectedPlayer picks the player item types instead of the team ones, and
            // makes handleItemData filter each training item by that player's id.
            val isPlayer = if (selectModel.selectedPlayer == null) false else true
            val selectedPlayer = selectModel.selectedPlayer

            val dimensionList = selectModel.selectDimension.compareTypes
            val list = arrayListOf<CompareDataSingleModel>()
            // Throws if allData is null.
            val allData = selectModel.allData!!
            // The range comes from the beginTime of the first and last elements, so it spans the
            // data only when allData is ordered by beginTime. With no data, the select model's own
            // range is used.
            var startTime = if (allData.isEmpty()) selectModel.startTime() else allData[0].beginTime
            var endTime = if (allData.isEmpty()) selectModel.endTime() else allData[allData.size -1].beginTime
            // A single event, or events that all start at the same instant, give a zero-width
            // range, so the select model's range is used instead and the series covers more than
            // one day.
            if (startTime == endTime) {
                startTime = selectModel.startTime()
                endTime = selectModel.endTime()
            }
            dimensionList.forEach {//比较维度
                val itemList = if (isPlayer) it.playerCompareItemType else it.teamCompareItemType
                // These four lists run in parallel: index i in each one belongs to the i-th item
                // type of this dimension.
                var singleDataList = arrayListOf<ArrayList<Float>>()
                var labelArray = arrayListOf<String>()
                var piaceholderArray = arrayListOf<String>()
                var reserveIntegersArray = arrayListOf<Boolean>()

                itemList.forEach { itemType ->
                    singleDataList.add(handleData(itemType, selectModel.allData!!, selectedPlayer, startTime, endTime))
                    // Element 0 is stored as the label and element 1 as the placeholder text.
                    val array = itemType.rawStringValues()
                    labelArray.add(array[0])
                    piaceholderArray.add(array[1])
                    reserveIntegersArray.add(itemType.reserveIntegers())
                }
                val model = CompareDataSingleModel(it, singleDataList, labelArray, piaceholderArray, reserveIntegersArray, startTime,endTime)
                list.add(model)
            }
            singleLiveData.postValue(list)
        }
    }

    //只处理单项数据(静态数据)
    fun handleItemData(itemType: CompareItemType,  data: MutableList<TeamScheduleStatisticsModel>, player: TeamMemberModel?): Float {
        // Starts at 0, so max-type items never go below 0, and sum-type items with no matching
        // records stay 0.
        var value = 0.0f
        var isAvg: Boolean? = false//平均值最后需要处理数据
        // Incremented only for team data. For a single player it stays 0, so the average below
        // divides by data.size, the number of events.
        var countTrainItems = 0 //个人数据先做相加或取最大值相加或取最大值，最后再取总天数的平均值
        val reserveIntegers = itemType.reserveIntegers()//是否整数
        data.forEach {
            it.trainingItems?.forEach { trainData ->
                if (player != null){//某人
                    if (trainData.playerId == player.playerId){
                        when (itemType) {
                            CompareItemType.Score -> {//即时体测场
                                value += trainData.score.toFloat()
                            }
                            CompareItemType.RunDistance,//平均跑动
                            CompareItemType.AvgDistance -> {
                                var valueDistance = trainData.runningDistance
                                value += (valueDistance / 1000.0).toFloat()
                            }
                            CompareItemType.HighSpeedRunDistance,//平均高速里程
                            CompareItemType.AvgHighSpeedRunDistance -> {
                                var valueDistance = trainData.highSpeedRunningDistance
                                value += (valueDistance / 1000.0).toFloat()
                            }
                            CompareItemType.HighSpeedRunCount,//平均高速跑次数
                            CompareItemType.AvgHighSpeedRunCount -> {
                                value += trainData.highSpeedRunningCount.toFloat()
                            }
                            CompareItemType.SprintCount,//平均冲刺次数
                            CompareItemType.AvgSprintCount -> {
                                value += trainData.sprintCount.toFloat()
                            }
                            CompareItemType.MaxSpeed -> {//平均最高速度
                                // Max types keep the largest value over all events and items.
                                // Speed is divided by 3.6 first, so 36 becomes 10.
                                value = maxOf(value, trainData.maxSpeed / 3.6f)
                            }
                            CompareItemType.AvgSpeed -> {
                                value += trainData.maxSpeed / 3.6f
                            }
                            CompareItemType.MaxAccel -> {
                                value = maxOf(value, trainData.maxAcceleration)
                            }
                            CompareItemType.AvgMaxAccell-> {
                                value += trainData.maxAcceleration
                            }
                            CompareItemType.SharpTurns,//查看值
                            CompareItemType.AvgSharpTurns,//平均日级别查看值
                            -> {
                                value += trainData.sharpCount.toFloat()
                            }
                            CompareItemType.MaxJump -> {//一场normalMode中最大值
                                // Jump height is multiplied by 100, and kick power is divided by
                                // 10, before the sum or the max is taken.
                                value = maxOf(value, trainData.maxJumpHeight * 100)
                            }
                            CompareItemType.AvgJump -> {
                                value += trainData.maxJumpHeight * 100
                            }
                            CompareItemType.MaxKickPower -> {//一场中kickModel最大的max
                                value = maxOf(value, trainData.maxKickPower / 10.0f)
                            }
                            CompareItemType.AvgKickPower -> {
                                value += trainData.maxKickPower / 10.0f
                            }
                            CompareItemType.SprintDistance,//平均冲刺总距离
                            CompareItemType.AvgSprintDistance -> {
                                value += (trainData.sprintDistance / 1000.0).toFloat()
                            }
                            else -> {}
                        }
                    }
                }else{//全队的
                    when (itemType) {
                        CompareItemType.Score -> {//即时体测场
                            value += trainData.score.toFloat()
                        }
                        CompareItemType.RunDistance,//平均跑动
                        CompareItemType.AvgDistance -> {
                            var valueDistance = trainData.runningDistance
                            value += (valueDistance / 1000.0).toFloat()
                        }
                        CompareItemType.HighSpeedRunDistance,//平均高速里程
                        CompareItemType.AvgHighSpeedRunDistance -> {
                            var valueDistance = trainData.highSpeedRunningDistance
                            value += (valueDistance / 1000.0).toFloat()
                        }
                        CompareItemType.HighSpeedRunCount,//平均高速跑次数
                        CompareItemType.AvgHighSpeedRunCount -> {
                            value += trainData.highSpeedRunningCount.toFloat()
                        }
                        CompareItemType.SprintCount,//平均冲刺次数
                        CompareItemType.AvgSprintCount -> {
                            value += trainData.sprintCount.toFloat()
                        }
                        CompareItemType.MaxSpeed -> {//平均最高速度
                            value = maxOf(value, trainData.maxSpeed / 3.6f)
                        }
                        CompareItemType.AvgSpeed -> {
                            value += trainData.maxSpeed / 3.6f
                        }
                        CompareItemType.MaxAccel -> {
                            value = maxOf(value, trainData.maxAcceleration)
                        }
                        CompareItemType.AvgMaxAccell-> {
                            value += trainData.maxAcceleration
                        }
                        CompareItemType.SharpTurns,//查看值
                        CompareItemType.AvgSharpTurns,//平均日级别查看值
                        -> {
                            value += trainData.sharpCount.toFloat()
                        }
                        CompareItemType.MaxJump -> {//一场normalMode中最大值
                            value = maxOf(value, trainData.maxJumpHeight * 100)
                        }
                        CompareItemType.AvgJump -> {
                            value += trainData.maxJumpHeight * 100
                        }
                        CompareItemType.MaxKickPower -> {//一场中kickModel最大的max
                            value = maxOf(value, trainData.maxKickPower / 10.0f)
                        }
                        CompareItemType.AvgKickPower -> {
                            value += trainData.maxKickPower / 10.0f
                        }
                        CompareItemType.SprintDistance,//平均冲刺总距离
                        CompareItemType.AvgSprintDistance -> {
                            value += (trainData.sprintDistance / 1000.0).toFloat()
                        }
                        else -> {}
                    }
                    // Counts every team training item, whatever the item type, so team averages
                    // are per training item.
                    countTrainItems += 1
                }
            }
            //处理平均值
            when (itemType) {
                CompareItemType.Score,//即时体测场
                CompareItemType.AvgDistance,//跑动日级别查看值
                CompareItemType.AvgHighSpeedRunDistance,//平均高速里程
                CompareItemType.AvgHighSpeedRunCount,//平均高速跑次数
                CompareItemType.AvgSprintCount,//平均冲刺次数
                CompareItemType.AvgSpeed,//场级别查看值
                CompareItemType.AvgMaxAccell,//场级别查看值
                CompareItemType.AvgSharpTurns,//日级别查看值
                CompareItemType.AvgJump,//场级别查看值
                CompareItemType.AvgKickPower,//日级别查看值
                CompareItemType.AvgSprintDistance
                -> {
                    isAvg = true
                }
                CompareItemType.RunDistance,
                CompareItemType.HighSpeedRunDistance,
                CompareItemType.HighSpeedRunCount,
                CompareItemType.SprintCount,
                CompareItemType.SharpTurns,
                CompareItemType.SprintDistance,
                CompareItemType.MaxSpeed,
                CompareItemType.MaxAccel,
                CompareItemType.MaxJump,//一场normalMode中最大值
                CompareItemType.MaxKickPower//一场中kickModel最大的max
                -> {
                    isAvg = false
                }
            }
        }
        if (isAvg ?: false){
            // Example: team AvgDistance with items of 2000, 3000 and 4000 sums to 2 + 3 + 4 = 9,
            // and dividing by 3 gives 3.0. The maxOf(..., 1) keeps empty input from dividing by
            // zero.
            value = value / maxOf(if (countTrainItems > 0) countTrainItems else data.size, 1)
        }
        //保留几位小数
        if (reserveIntegers) {
            value = value.roundToInt().toFloat()
        }else{
            value = (value * 10).roundToInt() / 10.0f
        }
        return value
    }
    //select时运动属性按日期分组，只处理单项数据(动态数据)
    private fun handleData(itemType: CompareItemType,
                           dataSection: ArrayList<TeamScheduleStatisticsModel>,
                           player: TeamMemberModel?,
                           startTime: Long,
                           endTime: Long
    ): ArrayList<Float>{
        // Builds one value per calendar day, from startTime's day through endTime's day. Days
        // without events get 0, and an empty dataSection gives an empty list.
        var dataArray = arrayListOf<Float>()
        if (dataSection.size > 0) {
            var date = startTime
            // The isSameDay check keeps endTime's own day once the step passes it. For example, a
            // start of day 1 10:00 and an end of day 3 09:00 visits day 1, day 2 and day 3 at
            // 10:00, then stops, giving three values.
            while (date <= endTime || TimeUtil.isSameDay(date, endTime)) {
                //按日期获取事件列表
                val listForDate = mutableListOf<TeamScheduleStatisticsModel>()
                dataSection.forEach {
                    // Each day's bucket is found by scanning all of dataSection, so the cost grows
                    // with the number of days times the number of events.
                    if (TimeUtil.isSameDay(it.beginTime, date)){
                        listForDate.add(it)
                    }
                }
                if (listForDate.isNotEmpty()){
                    dataArray.add(handleItemData(itemType, listForDate, player))
                }else{
                    dataArray.add(0.0f)
                }
                // Steps forward by TimeUtil.getDayLong(), so every visited date keeps startTime's
                // time of day.
                date += TimeUtil.getDayLong()
            }
        }
        return dataArray
    }


}
