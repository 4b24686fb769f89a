/*
 * Holds the state for selecting team members and then binding them in bulk to free devices, or
 * unbinding them. setupData loads the players and setupBound builds the pool of free devices; both
 * must run before a batch starts. selectPlayer toggles a player's flag and keeps selectedIds in
 * step. startBatchBinding pairs the selected players with free devices in order, and
 * startBatchUnbind sends one unbind per selected player. Both report through loadState, counting
 * outstanding replies in bindSize.
 */
package com.bravalin.insaitjoyteam.ui.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bravalin.insaitjoyteam.base.KBaseViewModel
import com.bravalin.insaitjoyteam.helper.LoadState
import com.bravalin.insaitjoyteam.models.ShinItemModel
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter
import com.bravalin.shinguard.model.TeamMemberModel
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter

class SGMemberBatchVM(private val app: Application) : KBaseViewModel(app) {

    /**
     * The same set instance is changed in place and posted again after each toggle.
     */
    val selectedIds = MutableLiveData<MutableSet<String>>()
    var bindSize = 0
    /** Whether a reply of the running batch was a failure; it then ends in Error, not Finish. */
    private var batchFailed = false
    var batchPlayers: ArrayList<TeamMemberModel> = ArrayList()
    /**
     * Filled by setupBound; its order decides which device each selected player receives.
     */
    private val unboundDevices = ArrayList<ShinItemModel>()

    fun setupData(players: ArrayList<TeamMemberModel>) {
        batchPlayers.clear()
        batchPlayers.addAll(players)
    }

    fun setupBound(boundMacs: ArrayList<String>) {
        val list = ArrayList<ShinItemModel>()
        // Devices come from the shared SGDevicePresenter instance. A device counts as bound when
        // its left MAC is in boundMacs, so with an empty list every device is free.
        val devices = SGDevicePresenter.instance().members
        for (device in devices){
            if (boundMacs.isNullOrEmpty() || !boundMacs.contains(device.macAddressLeft)) {
                list.add(device)
            }
        }
        unboundDevices.clear()
        unboundDevices.addAll(list)
    }

    fun selectPlayer(position: Int) {
        // position must index batchPlayers; an out-of-range value throws
        // IndexOutOfBoundsException.
        val player = batchPlayers[position]
        player.isSelected = !player.isSelected
        // Starts a fresh set when none has been posted yet.
        val ids = selectedIds.value ?: mutableSetOf()
        if (player.isSelected){
            ids.add(player.playerId)
        }else{
            ids.remove(player.playerId)
        }
        selectedIds.postValue(ids)
    }

    fun startBatchBinding() {
        loadState.value = LoadState.Start()

        val playerList = getSelectedPlayers()
        // Refuses the whole batch when there are more selected players than free devices: 4
        // selected with 3 free devices gives Error("Insufficient") and sends nothing.
        if (playerList.size > unboundDevices.size) {
            loadState.value = LoadState.Error("Insufficient")
            return
        }
        // bindSize counts pending replies; each reply decrements it whatever its code. With 3
        // selected, Finish (or Error, if one failed) is set after the third reply; with none, no
        // request is sent and Finish is set at once.
        bindSize = playerList.size.coerceAtMost(unboundDevices.size)
        // Reset so that a failure from an earlier batch does not mark this one.
        batchFailed = false
        if (bindSize == 0) {
            loadState.value = LoadState.Finish
            return
        }
        for ((index, player) in playerList.withIndex()) {
            // The player at index i gets unboundDevices[i]; for example, the second selected
            // player gets the device at index 1.
            if (unboundDevices.size > index) {
                val device = unboundDevices[index]
                uploadPlayerBinding(player, device)
            }
        }
    }

    fun startBatchUnbind() {
        loadState.value = LoadState.Start()

        val playerList = getSelectedPlayers()
        // Unbinding needs no device, so every selected player gets a request.
        bindSize = playerList.size
        batchFailed = false
        if (bindSize == 0) {
            loadState.value = LoadState.Finish
            return
        }
        for (player in playerList) {
            uploadPlayerUnbind(player)
        }
    }

    /**
     * Keeps the order of batchPlayers, which fixes the player-to-device pairing.
     */
    private fun getSelectedPlayers(): ArrayList<TeamMemberModel> {
        val selectedPlayers = ArrayList<TeamMemberModel>()
        for (player in batchPlayers) {
            if (player.isSelected)
                selectedPlayers.add(player)
        }
        return selectedPlayers
    }

    private fun uploadPlayerBinding(player: TeamMemberModel, device: ShinItemModel) {
        SGTeamMembersPresenter.uploadPlayerBinding(
            app,
            player,
            device.macAddressLeft,
            device.macAddressRight,
            device.deviceName
        ) { code ->
            // The model takes the device fields once the server has bound them.
            if (code) {
                player.macAddressLeft = device.macAddressLeft
                player.macAddressRight = device.macAddressRight
                player.deviceName = device.deviceName
            } else {
                batchFailed = true
            }
            bindSize -= 1
            if (bindSize == 0) {
                // This Error carries an empty message, so observers can tell a failed reply from
                // the "Insufficient" refusal.
                loadState.value = if (batchFailed) LoadState.Error("") else LoadState.Finish
            }
        }
    }

    private fun uploadPlayerUnbind(player: TeamMemberModel) {
        SGTeamMembersPresenter.uploadPlayerUnbind(
            app,
            player
        ) { code ->
            if (!code) {
                // Unlike binding, neither outcome changes the model's device fields here.
                batchFailed = true
            }
            bindSize -= 1
            if (bindSize == 0) {
                loadState.value = if (batchFailed) LoadState.Error("") else LoadState.Finish
            }
        }
    }
}
