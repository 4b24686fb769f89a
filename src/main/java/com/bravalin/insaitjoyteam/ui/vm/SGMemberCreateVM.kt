/*
 * Saves a team member to the server, creating a virtual player when the model has no playerId and
 * updating that player otherwise. When avatarFilePath is set, updatePlayer first uploads the file
 * through QiniuHelper, stores the returned avatar on the model and then posts the player fields as
 * JSON. loadState goes to Start on entry and to Finish when the request ends or the avatar upload
 * fails. The callback receives the success flag with an empty message.
 */
package com.bravalin.insaitjoyteam.ui.vm

import android.app.Application
import android.text.TextUtils

import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback
import com.bravalin.insaitjoyteam.base.KBaseViewModel
import com.bravalin.insaitjoyteam.helper.LoadState
import com.bravalin.insaitjoyteam.helper.QiniuHelper
import com.bravalin.shinguard.model.TeamMemberModel
import com.google.gson.JsonObject

import org.json.JSONException
import org.json.JSONObject

class SGMemberCreateVM(private val app:Application) : KBaseViewModel(app) {

    /**
     * Created on the first avatar upload and kept for later ones.
     */
    private var qiniuHelper: QiniuHelper? = null

    fun updatePlayer(player: TeamMemberModel, callback: DataCallback<Boolean>){
        loadState.value = LoadState.Start()
        if (!TextUtils.isEmpty(player.avatarFilePath)) {
            // 优先上传头像
            saveAvatar(player, callback)
        }else{
            uploadPlayer(player, callback)
        }
    }

    private fun uploadPlayer(player: TeamMemberModel, callback: DataCallback<Boolean>){
        // A null or empty playerId selects create. For example, groupId "g1" with no playerId
        // posts to .../groups/g1/virtual-players, and with playerId "p2" it posts to
        // .../virtual-players/p2.
        var createFlag: Boolean = TextUtils.isEmpty(player.playerId)
        var urlRelativeStr: String =
            if (createFlag)
            String.format("joy-shinguard/groups/%s/virtual-players", player.groupId)
            else String.format("joy-shinguard/groups/%s/virtual-players/%s", player.groupId, player.playerId)

        var tempObj = JSONObject()
        try {
            // 非空字段才写入
            player.avatar?.let {
                tempObj.put("avatar", it)
            }
            player.gender?.let {
                tempObj.put("gender", it)
            }
            player.groupNickname?.let {
                tempObj.put("groupNickname", it)
            }
            // 根据情况补充nickname
            if (createFlag) {
                // On create the nickname copies groupNickname; on update it is sent from
                // playerName.
                player.groupNickname?.let {
                    tempObj.put("nickname", it)
                }
            }else{
                player.playerName?.let {
                    tempObj.put("nickname", it)
                }
            }
            
            // Sent every time, including 0, unlike the text fields above, which are skipped when
            // null.
            tempObj.put("groupShirtNumber", player.groupShirtNumber)
            tempObj.put("height", player.height)
            tempObj.put("weight", player.weight)

        }catch (e:JSONException) {
            e.printStackTrace();
        }

        // Create and update both go out as a POST with the access token.
        HttpApiClient.postByAccessToken(app, urlRelativeStr,tempObj, object:
            ApiResponseHandler() {
            override fun onResponse(
                isSuccess: Boolean,
                response: JsonObject?,
                errCode: ErrorCode?
            ) {
                super.onResponse(isSuccess, response, errCode)
                // Finish follows whatever the outcome, so success or failure is known only from
                // the callback's flag.
                callback.onComplete(isSuccess, "")
                loadState.value = LoadState.Finish
            }
        })
    }

    private fun saveAvatar(player: TeamMemberModel, callback: DataCallback<Boolean>){
        // The helper is created on the first avatar upload; each upload binds the listener for its
        // own player and callback.
        if(qiniuHelper == null) {
            qiniuHelper = QiniuHelper(app)
        }
        qiniuHelper!!.setIQiniuHelper { avatar ->
            if (!TextUtils.isEmpty(avatar)) {
                player.avatar = avatar
                // Clearing the path makes a later updatePlayer on the same model skip the avatar
                // upload.
                player.avatarFilePath = ""
                uploadPlayer(player, callback)
            }else{
                // 头像上传失败，直接回调
                callback.onComplete(false, "")
                loadState.value = LoadState.Finish
            }
        }
        // The result comes back through the listener set above.
        qiniuHelper!!.uploadImg2QiNiu(player.avatarFilePath)
    }

}
