/*
 * Renders a fixed six-row form for one TeamMemberModel. Row 0 is an avatar header, and rows 1 to 5
 * show nickname, height, weight, gender and shirt number. getItemViewType gives the header layout
 * only to position 0, and onBindViewHolder casts each holder on that same rule. Taps on the avatar
 * or on any field row report the position through onClick. The adapter only reads memberModel, so
 * edits appear after the caller changes it and refreshes.
 */
package com.bravalin.insaitjoyteam.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.bravalin.insait.model.user.Gender
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.databinding.RvHeaderMemberCreateBinding
import com.bravalin.insaitjoyteam.databinding.RvItemMemberCreateBinding
import com.bravalin.shinguard.model.TeamMemberModel
import java.io.File

class SGMemberCreateAdapter(
    val context: Context,
    var memberModel: TeamMemberModel,
    var onClick: ((position: Int) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen by the view type from getItemViewType, not by position, so header
        // and field holders are never mixed up.
        if (viewType == TYPE_HEADER) {
            val headerView = RvHeaderMemberCreateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return HeaderViewHolder(headerView)
        } else {
            return ViewHolder(
                RvItemMemberCreateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is valid because getItemViewType returns TYPE_HEADER only for position 0.
        if (position == 0) {
            val headHolder = holder as HeaderViewHolder
            val headView = headHolder.binding
            // The avatar source is picked in order: a local file path first, then the remote
            // avatar, then the default drawable.
            if (!TextUtils.isEmpty(memberModel.avatarFilePath)) {
                val file = File(memberModel.avatarFilePath)
                headView.imgAvatar.load(file) {
                    placeholder(R.drawable.avatar_r)
                    transformations(CircleCropTransformation())
                }
            } else if (!TextUtils.isEmpty(memberModel.avatar)) {
                headView.imgAvatar.load(memberModel.avatar) {
                    placeholder(R.drawable.avatar_r)
                    transformations(CircleCropTransformation())
                }
            } else {
                headView.imgAvatar.setImageResource(R.drawable.avatar_r)
            }
            headView.imgAvatar.setOnClickListener {
                onClick?.invoke(0)
            }
            // The avatar tip is shown only for members whose isRegistered flag is false.
            headView.tvAvatarTip.isVisible = !memberModel.isRegistered
        } else {
            val normalHolder = holder as ViewHolder
            val itemView = normalHolder.binding
            itemView.layoutContain.setOnClickListener {
                onClick?.invoke(position)
            }
            // Full opacity is restored first because a recycled holder may still carry the 0.5
            // alpha set for another row.
            itemView.tvInputValue.alpha = 1f
            itemView.imgInputTip.alpha = 1f
            val title: String
            var inputValue: String

            // The position alone decides the field. Rows 2 to 4 are dimmed to half opacity when
            // the member is registered, while nickname and shirt number never are.
            when (position) {
                1 -> {
                    title = "昵称"
                    inputValue =
                        if (!TextUtils.isEmpty(memberModel.groupNickname)) memberModel.groupNickname else ""
                }

                2 -> {
                    title = "身高"
                    // Zero means unset. For example a height of 180 shows "180cm", and 0 leaves
                    // the value blank.
                    inputValue = if (memberModel.height != 0) {
                        "${memberModel.height}cm"
                    } else {
                        ""
                    }
                    if (memberModel.isRegistered) {
                        itemView.tvInputValue.alpha = 0.5f
                        itemView.imgInputTip.alpha = 0.5f
                    }
                }

                3 -> {
                    title = "体重"
                    // Weight uses the same rule as height: for example 65 shows "65kg", and 0
                    // shows nothing.
                    inputValue = if (memberModel.weight != 0) {
                        "${memberModel.weight}kg"
                    } else {
                        ""
                    }
                    if (memberModel.isRegistered) {
                        itemView.tvInputValue.alpha = 0.5f
                        itemView.imgInputTip.alpha = 0.5f
                    }
                }

                4 -> {
                    title = "性别"
                    inputValue = if (!TextUtils.isEmpty(memberModel.gender)) {
                        // Gender.valueOf needs the stored string to match an enum constant name
                        // exactly, or it throws IllegalArgumentException. The label is then
                        // resolved through the adapter's context.
                        Gender.valueOf(memberModel.gender).getLabel(context)
                    } else {
                        ""
                    }
                    if (memberModel.isRegistered) {
                        itemView.tvInputValue.alpha = 0.5f
                        itemView.imgInputTip.alpha = 0.5f
                    }
                }


                5 -> {
                    title = "球衣号"
                    // A shirt number of 0 is shown as blank, and any other value as its digits.
                    inputValue =
                        if (memberModel.groupShirtNumber == 0) "" else memberModel.groupShirtNumber.toString()
                }

                else -> return
            }
            itemView.tvTitle.text = title
            itemView.tvInputValue.text = inputValue
        }

    }

    override fun getItemCount(): Int {
        // One header plus the five field rows, with no dependence on memberModel.
        return 6
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_NORMAL
        }
    }

    class HeaderViewHolder(val binding: RvHeaderMemberCreateBinding) :
        RecyclerView.ViewHolder(binding.root)


    class ViewHolder(val binding: RvItemMemberCreateBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * View type values: header rows use 1 and field rows use 0, as returned by
         * getItemViewType.
         */
        const val TYPE_HEADER = 1
        const val TYPE_NORMAL = 0
    }
}
