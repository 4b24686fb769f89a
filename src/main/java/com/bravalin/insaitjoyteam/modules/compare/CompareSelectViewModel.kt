/*
 * Loads a team's schedules and players from the HTTP API into two shared lists, and fetches
 * per-schedule statistics for a team within a time range. fetchSchedules and fetchPlayers page
 * through results by calling themselves from the response handler. Each response appends that page
 * and requests the next one until the server's total is covered, and only then invokes the
 * callback once. A call with pageIndex 0 resets the list, so callers should start at 0 and read
 * events or members only after the callback fires. selectModel is built from the presenter's
 * selected team the first time it is accessed.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.app.Application
import android.content.Context
import android.util.Log
import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback
import com.bravalin.insaitjoyteam.modules.compare.model.CompareSelectModel
import com.bravalin.insaitjoyteam.modules.compare.model.TeamScheduleStatisticsModel
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.bravalin.shinguard.model.ScheduleModel
import com.bravalin.shinguard.model.TeamMemberModel
import com.bravalin.shinguard.model.TeamModel
import com.bravalin.shinguard.presenter.SGTeamPresenter
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.RequestParams

class CompareSelectViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Reads the selected team on every call, whereas selectModel captures it only once, so a later
     * change of team is reflected here but not in selectModel.
     */
    fun teamModel(): TeamModel = SGTeamPresenter.instance().selectedTeam

    val selectModel : CompareSelectModel by lazy {
        CompareSelectModel(SGTeamPresenter.instance().selectedTeam)
    }

    /**
     * Filled across pages by fetchSchedules and mutated inside the response handler, so its
     * contents are partial until the callback runs.
     */
    val events = ArrayList<ScheduleModel>()
    fun fetchSchedules(context: Context, groupId: Int, pageIndex: Int, callback: DataCallback<Boolean>?) {
        // Only the first page clears the list, which lets the recursive calls for later pages
        // append to it.
        if (pageIndex == 0) {
            events.clear()
        }

        val params = RequestParams()
        params.put("groupId", groupId)
        params.put("pageSize", 20)
        // The server's page numbers start at 1 while pageIndex starts at 0.
        params.put("pageNumber", pageIndex + 1)
        HttpApiClient.getByAccessToken(context, "joy-shinguard/groups/schedules", params, object : ApiResponseHandler(){
            override fun onResponse(success: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(success, jsonObject, errCode)
                if(success && jsonObject != null){
                    val dataObj = jsonObject.getAsJsonObject("data")
                    if(dataObj != null){
                        val total = dataObj["total"].asInt
                        // Skips appending once the list already holds at least total items, for
                        // example a total of 40 with 40 schedules already loaded.
                        if(total > events.size) {
                            var newDataList = ArrayList<ScheduleModel>()
                            val dataArray = dataObj.getAsJsonArray("content")
                            if (dataArray != null) {

                                val type = object : TypeToken<List<ScheduleModel?>?>() {}.type
                                newDataList = Gson().fromJson(dataArray, type)
                            }

                            events.addAll(newDataList)
                        }
                        // Integer division decides whether to request another page. With a total
                        // of 45, 45/20 is 2, so pages 0, 1 and 2 are requested and the callback
                        // fires after page 2. With a total of 40, pages 0 to 2 are also requested.
                        if(total/20 > pageIndex){
                            fetchSchedules(context, groupId, pageIndex + 1, callback);
                            return;
                        }
                    }
                }

                // Reached after the last page, or whenever the request fails or the data is
                // missing. The callback always receives true with an empty message.
                callback?.onComplete(true, "")
            }
        })



    }

    val members = ArrayList<TeamMemberModel>()
    fun fetchPlayers(context: Context, groupId: Int, pageIndex: Int, callback: DataCallback<Boolean>?) {
        // A groupId of 0 returns at once, without clearing members and without invoking the
        // callback.
        if(groupId == 0)
            return

        if (pageIndex == 0) {
            members.clear()
        }

        val params = RequestParams()
        params.put("groupId", groupId)
        params.put("pageSize", 20)
        params.put("pageNumber", pageIndex + 1)
        val apiPath = String.format("joy-shinguard/groups/%s/players", groupId)
        HttpApiClient.getByAccessToken(context, apiPath, params, object : ApiResponseHandler(){
            override fun onResponse(success: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(success, jsonObject, errCode)
                Log.e(CompareSelectViewModel::class.java.toString(), "onResponse: ${jsonObject?.toString()}")

                if(success && jsonObject != null){
                    // A JSON null "data" ends the fetch before getAsJsonObject is called,
                    // reporting completion with whatever members already holds.
                    if(jsonObject["data"] is JsonNull) {
                        callback?.onComplete(true, "")
                        return
                    }

                    val dataObj = jsonObject.getAsJsonObject("data")
                    if(dataObj != null){
                        val total = dataObj["total"].asInt
                        if(total > members.size) {
                            var newDataList = ArrayList<TeamMemberModel>()
                            val dataArray = dataObj.getAsJsonArray("content")
                            if (dataArray != null) {

                                val type = object : TypeToken<List<TeamMemberModel?>?>() {}.type
                                newDataList = Gson().fromJson(dataArray, type)
                            }

                            // Copies deviceNo from the presenter's device that matches the
                            // player's left MAC address; players with no match keep their parsed
                            // deviceNo.
                            newDataList.forEach {
                                val model = SGTeamPresenter.instance().getItemModelWithMac(it.macAddressLeft)
                                if(model != null){
                                    it.deviceNo = model.deviceNo
                                }
                            }

                            members.addAll(newDataList)
                        }
                        // Uses the same page arithmetic as fetchSchedules, so a total of 45
                        // triggers requests for pages 0 to 2.
                        if(total/20 > pageIndex){
                            fetchPlayers(context, groupId, pageIndex + 1, callback);
                            return;
                        }
                    }
                }

                callback?.onComplete(true, "")
            }
        })

    }

    fun fetchStatistics(
        context: Context,
        teamId: Int,
        playerId: String?,
        beginTime: Long,
        endTime: Long,
        callback: DataCallback<ArrayList<TeamScheduleStatisticsModel>>?
    ) {

        val params = RequestParams()
        params.put("groupId", teamId)
        // The playerId parameter is sent only when one is given.
        if(playerId != null) {
            params.put("playerId", playerId)
        }
        params.put("beginTime", beginTime)
        params.put("endTime", endTime)
        // The team id goes both into the path and into the groupId query parameter.
        val apiPath = String.format("joy-shinguard/groups/%d/schedules/statistics", teamId)
        HttpApiClient.getByAccessToken(context, apiPath, params, object : ApiResponseHandler(){
            override fun onResponse(success: Boolean, jsonObject: JsonObject?, errCode: ErrorCode?) {
                super.onResponse(success, jsonObject, errCode)
                // Starts empty, so a failed request or missing data hands the callback an empty
                // list rather than null.
                var list = ArrayList<TeamScheduleStatisticsModel>()

                if(success && jsonObject != null){
                    if(jsonObject["data"] is JsonNull) {
                        callback?.onComplete(list, "")
                        return
                    }

                    val dataArray = jsonObject.getAsJsonArray("data")
                    if (dataArray != null) {

                        val type = object : TypeToken<ArrayList<TeamScheduleStatisticsModel?>?>() {}.type
                        list = Gson().fromJson(dataArray, type)

                        // Sorts ascending by beginTime, only when there are at least two entries.
                        if(list.size > 0 && list.size > 1){
                            list.sortBy {
                                it.beginTime
                            }
                        }
                    }
                }

                // Runs once per request, whether it succeeded or not, always with an empty
                // message.
                callback?.onComplete(list, "")
            }
        })
    }

    fun onCompare(){
    }

}
