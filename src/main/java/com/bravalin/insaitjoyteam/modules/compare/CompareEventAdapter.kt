/*
 * Lists schedule events in a RecyclerView and lets the user pick at most two of them. updateData
 * replaces both the rows and the current selection. Each bind attaches a click handler that adds
 * the row's event, removes it, or refuses when two are already chosen. After a change, onClick
 * receives the selection and every row is rebound.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyteam.databinding.ItemCompareEventBinding
import com.bravalin.insaitjoyteam.modules.compare.model.TeamScheduleStatisticsModel
import com.bravalin.insaitjoyteam.utils.TimeUtil
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat

class CompareEventAdapter(val context: Context, var onClick: ((ArrayList<TeamScheduleStatisticsModel>) -> Unit)? = null) : RecyclerView.Adapter<CompareEventAdapter.ViewHolder>() {

    /**
     * selects and selectIds are kept in step. Membership is checked by id, while onClick receives
     * the list of models.
     */
    private val selects: ArrayList<TeamScheduleStatisticsModel> = arrayListOf()
    private val selectIds: ArrayList<Int> = arrayListOf()
    private val data: ArrayList<TeamScheduleStatisticsModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCompareEventBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    fun updateData(models: MutableList<TeamScheduleStatisticsModel>?, selectItems: ArrayList<TeamScheduleStatisticsModel>?) {
        data.clear()
        selects.clear()
        selectIds.clear()
        models?.let { data.addAll(it) }
        selectItems?.forEach {
            selectIds.add(it.id)
        }
        selectItems?.let { selects.addAll(it) }
        // A full refresh is used because both the rows and the selection state may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.binding.nameTv.text = model.name
        holder.binding.dateTv.text = "${TimeUtils.millis2String(model.beginTime, "yyyy-MM-dd")} ${TimeUtil.getDayOfWeek(model.beginTime)}"
        // Handlers are reattached on every bind, so each row's click action matches the selection
        // state at its last bind.
        if (selectIds.contains(model.id)) {
            holder.binding.selectBtn.isSelected = true
            holder.binding.selectBtn.alpha = 1f
            holder.binding.handleBtn.clickNoRepeat {
                // The model is removed by equality and the id by value, not by index.
                selects.remove(model)
                selectIds.remove(model.id)
                changeSelected(holder, false)
            }
        } else {
            holder.binding.selectBtn.isSelected = false
            // When two events are already chosen, unselected rows are dimmed to 0.5 and a click on
            // them only shows a warning tip.
            if (selects.size == 2) {
                holder.binding.selectBtn.alpha = 0.5f
                holder.binding.handleBtn.clickNoRepeat {
                    TipHelper.showWarnTip(context, "您已选中2个日程，请取消其中1个日程才可以选择其他日程")
                }
            } else {
                holder.binding.selectBtn.alpha = 1f
                holder.binding.handleBtn.clickNoRepeat {
                    selects.add(model)
                    selectIds.add(model.id)
                    changeSelected(holder, true)
                }
            }
        }
    }

    private fun changeSelected(holder: ViewHolder, isSelected: Boolean) {
        holder.binding.selectBtn.isSelected = isSelected
        // Passes the adapter's own selects list rather than a copy, so later changes to the
        // selection show through it.
        onClick?.invoke(selects)
        // Rebinds every row so that alpha and click handlers match the new count; for example,
        // choosing the second event dims all the others.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    class ViewHolder(val binding: ItemCompareEventBinding) : RecyclerView.ViewHolder(binding.root)
}
