/*
 * Binds a list of team members to selectable rows for batch management. Each row shows the avatar,
 * a creator badge, the group nickname, the selection state and the shirt number. The adapter only
 * reads mData and never changes isSelected. The onClick callback gets the tapped row's position,
 * and a selection change appears only after the caller updates the model and notifies the adapter.
 */
package com.bravalin.insaitjoyteam.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.databinding.ItemMemberSelectBinding
import com.bravalin.shinguard.model.TeamMemberModel

// 批量管理球员
class SGMemberBatchAdapter(
    private val mData: ArrayList<TeamMemberModel>,
    val onClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<SGMemberBatchAdapter.ViewHolder>() {


    class ViewHolder(val binding: ItemMemberSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMemberSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]

        // Head
        if (!item.avatar.isNullOrEmpty()) {
            // A non-empty avatar URL is loaded through Coil, circle-cropped and scaled to fill,
            // with avatar_r shown until it arrives.
            holder.binding.sivMemberIcon.load(item.avatar) {
                placeholder(R.drawable.avatar_r)
                transformations(CircleCropTransformation())
                scale(Scale.FILL)
            }
        } else {
            // With no avatar the default drawable is loaded as is, without the circle crop.
            holder.binding.sivMemberIcon.load(R.drawable.avatar_r)
        }
        // Is team leader
        holder.binding.imgAdmin.visibility = if (item.isCreator) View.VISIBLE else View.GONE
        // Member info
        holder.binding.tvMemberName.text = item.groupNickname
        // Mirrors the model's isSelected flag on typeView, so its selected-state look follows the
        // data on every rebind.
        holder.binding.typeView.isSelected = item.isSelected
        // Shirt No
        holder.binding.playerNoTv.text = item.groupShirtNumber.toString()
        // Zero means no number. For example 7 shows "7", while 0 hides the text; INVISIBLE keeps
        // the space so the row layout does not shift.
        holder.binding.playerNoTv.visibility =  if (item.groupShirtNumber == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        holder.binding.containerView.setOnClickListener {
            // Reports the position captured at bind time, which the caller uses to index back into
            // mData.
            onClick?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }


}
