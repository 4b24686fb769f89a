/*
 * Shows team members as rows with avatar, name and shirt number, and marks at most one row as
 * selected. A row is marked when its playerId equals selectId. updateData replaces both the list
 * and selectId. Each tap on a row's handle button toggles the selection, sends the new selected
 * member or null to onClick, and rebinds every row so the marks follow.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.databinding.ItemComparePlayerBinding
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.shinguard.model.TeamMemberModel

class ComparePlayerAdapter(val context: Context, var onClick:((TeamMemberModel?)->Unit)? = null): RecyclerView.Adapter<ComparePlayerAdapter.ViewHolder>() {

    /**
     * Only taps set this. updateData changes selectId but leaves this value unchanged.
     */
    var selectedMember : TeamMemberModel?=null
    var selectId:String = ""
    private val data = arrayListOf<TeamMemberModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemComparePlayerBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    fun updateData(models:List<TeamMemberModel>?,select:String)
    {
        data.clear()
        models?.let {
            data.addAll(it)
        }
        selectId = select
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        // A null or empty avatar shows the local default image directly and starts no load
        // request.
        if(item.avatar.isNullOrEmpty()) holder.binding.iconImgV.setImageResource(R.drawable.avatar_r)
        else {
            val iconImgV = holder.binding.iconImgV
            // Round avatar, with the default avatar shown while loading
            val request = ImageRequest.Builder(iconImgV.context)
                .data(item.avatar)
                .target(iconImgV)
                .placeholder(R.drawable.avatar_r)
                .transformations(CircleCropTransformation())
                .build()
            Coil.imageLoader(iconImgV.context).enqueue(request)
        }
        holder.binding.nameTv.text = item.playerName
        val isSelect = selectId == item.playerId
        holder.binding.selectBtn.isSelected = isSelect
        holder.binding.playerNoTv.text = item.groupShirtNumber.toString()
        // A number of 0 hides the text with INVISIBLE, so the row keeps its layout space.
        holder.binding.playerNoTv.visibility = if (item.groupShirtNumber == 0)View.INVISIBLE else View.VISIBLE
        holder.binding.handleBtn.clickNoRepeat {
            // isSelect is captured when the row is bound, and the full rebind below refreshes it
            // for every row. For example, if selectId is "7" and the row with playerId "7" is
            // tapped, the selection clears and onClick gets null. Tapping any other row moves
            // selectId to that row's playerId.
            if(isSelect){
                selectedMember = null
                selectId = ""
            }else{
                selectedMember = item
                selectId = item.playerId
            }
            onClick?.invoke(selectedMember)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = data.size
    class ViewHolder(val binding: ItemComparePlayerBinding): RecyclerView.ViewHolder(binding.root)
}
