/*
 * Shows one card per comparison data model, each with a row of tabs and a line chart for the
 * selected tab. loadData hands selectModel to the view model and asks it for single data, and the
 * results come back through singleLiveData. updateUI builds a card for each model. Each tab
 * selection sends that model's list at the tab's index through getLineData into the chart.
 * configLineChart sets up each chart once and installs a MyMarker whose callback places the
 * selected-time label; updateLineChart relies on that marker being present.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.databinding.FragmentCompareDataSingleBinding
import com.bravalin.insaitjoyteam.databinding.ItemCompareSingleDataBinding
import com.bravalin.insaitjoyteam.modules.compare.enum_.CompareType
import com.bravalin.insaitjoyteam.modules.compare.model.CompareDataSingleModel
import com.bravalin.insaitjoyteam.modules.compare.model.CompareSelectModel
import com.bravalin.insaitjoyteam.utils.TimeUtil
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.insaitjoyteam.helper.LoadState
import com.bravalin.insaitlib.ui.base.BaseVmFragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import kotlin.math.ceil

class CompareDataSingleFragment : BaseVmFragment<FragmentCompareDataSingleBinding, CompareDataViewModel>() {

    var isPlayer: Boolean = false
    /**
     * Must be assigned before loadData runs; while it is null, loadData does nothing and no data
     * is requested.
     */
    var selectModel: CompareSelectModel?=null
    override fun bindView(): FragmentCompareDataSingleBinding {
        return FragmentCompareDataSingleBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
    }

    override fun loadData(){
        selectModel?.let {
            // Derived from whether the selection has a selectedPlayer.
            isPlayer = it.selectedPlayer!=null
            // The selection is set on the view model before handleSingleData is called, and the
            // results arrive later through singleLiveData.
            viewModel.setupSelect(it)
            viewModel.handleSingleData()
        }
    }
    override fun initEvent() {
        // Each emission is appended as new cards by updateUI.
        viewModel.singleLiveData.observe(this){
            updateUI(it)
        }
        // The progress dialog is shown on Start and dismissed on Finish.
        viewModel.loadState.observe(this){
            when(it){
                is LoadState.Start->{
                    TipHelper.showProgressDialog(requireActivity())
                }
                is LoadState.Error->{

                }
                is LoadState.Finish->{
                    TipHelper.dismissProgressDialog()
                }
            }
        }
    }

    /**
     * Cards are added to containLayout, not swapped in, so a second emission adds cards below the
     * existing ones.
     */
    private fun updateUI(data: ArrayList<CompareDataSingleModel>) {
        data.forEach { it ->
            val itemBinding = ItemCompareSingleDataBinding.inflate(layoutInflater,mBinding.containLayout,false)
            // The day span between endTime and startTime plus one, so both end days are counted.
            val size = TimeUtil.getDays(it.endTime-it.startTime)+1
            configLineChart(itemBinding,size.toInt())
            itemBinding.startTimeTv.text = TimeUtils.millis2String(it.startTime, "yyyy-MM-dd")
            itemBinding.endTimeTv.text = TimeUtils.millis2String(it.endTime, "yyyy-MM-dd")
            // RunCount cards skip this, so their title and divider keep the visibility set in the
            // item layout.
            if(it.compareType!= CompareType.RunCount){
                itemBinding.titleTv.text = it.compareType!!.compareTypeName
                itemBinding.titleTv.visibility = View.VISIBLE
                itemBinding.lineView.visibility = View.VISIBLE
            }
            var tabLayout = itemBinding.tabLayout
            tabLayout.setTabRippleColor(null)
            // One tab per type name; a tab's position is also the index into data, units and
            // reserveIntegers.
            it.typeNames.forEach {
                var tabItem = tabLayout!!.newTab()
                tabItem.text = it
                tabLayout!!.addTab(tabItem)
            }
            // The listener is added after the tabs, so the automatic selection of the first tab
            // does not trigger it; that is why tab 0 is drawn directly below.
            tabLayout!!.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateLineChart(itemBinding,itemBinding.lineChart!!,it,tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            updateLineChart(itemBinding,itemBinding.lineChart!!,it,0)
            mBinding.containLayout.addView(itemBinding.root)

        }

    }

    /**
     * If tabPosition is beyond data.data, lineData stays null: the chart is cleared and the unit
     * and date labels are left as they were.
     */
    private fun updateLineChart(itemBinding: ItemCompareSingleDataBinding,lineChart: LineChart,data:CompareDataSingleModel,tabPosition:Int) {
        var lineData:LineData?=null
        var maxValue =0f
        if (data.data.size > tabPosition) {
            val mList = data.data[tabPosition]
            lineData = getLineData(mList!!)
            // Taken from the raw list, zeros included, so it is 0 for an all-zero list.
            maxValue = if(mList.isEmpty()) 0f else mList!!.max()
            // A single real point widens the x range to the list size, so the point keeps its
            // place in the period instead of filling the chart.
            if(lineData.entryCount==1&&lineData.dataSets[0].getEntryForIndex(0).y>=0){
                itemBinding.lineChart.xAxis.axisMaximum = mList!!.size.toFloat()
            }
        }
        // Relies on configLineChart having set a MyMarker; any other marker type would fail this
        // cast.
        val marker = lineChart.marker as MyMarker
        // The flag is false when reserveIntegers has no entry for this tab.
        marker.setup(data.startTime, (data.reserveIntegers.size>tabPosition&&data.reserveIntegers[tabPosition]))
        lineData?.let { ld->
            val units = data.units
            if(ld.entryCount>0){
                // A unit such as "kg" is shown as "(kg)"; a missing or empty unit leaves the label
                // blank.
                itemBinding.unitTv.text = (if(units.size>tabPosition && units!![tabPosition].isNotEmpty()) "("+ units!![tabPosition]+")" else "")
                itemBinding.startTimeTv.visibility = View.VISIBLE
                itemBinding.endTimeTv.visibility = View.VISIBLE
            }else{
                itemBinding.unitTv.text = ""
                itemBinding.startTimeTv.visibility = View.GONE
                itemBinding.endTimeTv.visibility = View.GONE
            }
            // A single negative entry is getLineData's placeholder for no data, so an empty grid
            // from 0 to 10 is shown.
            if(ld.entryCount==1&&ld.dataSets[0].getEntryForIndex(0).y<0){
                lineChart.axisLeft.axisMaximum = 10f
            }else{
                // The maximum gets 10% headroom and is then raised to the next multiple of 5. For
                // 42, ceil(46.2)=47, so 47+(5-2)=50. For 50, t=55 and a full step is added to give
                // 60. For 0 the result is 5.
                val m = 5.0
                val t = ceil(maxValue *1.1)
                lineChart.axisLeft.axisMaximum = (t + (m - t % m)).toFloat()
            }
        }

        lineChart.data = lineData
        lineChart.invalidate()
        // Any time label from an earlier selection is hidden, since the data behind it has
        // changed.
        itemBinding.selectTimeTv.visibility = View.GONE
    }


    /**
     * Zeros count as missing: they are skipped, while the other points keep their list index as x.
     * For example, [3,0,5] gives (0,3) and (2,5). An empty or all-zero list gives the single
     * placeholder (0,-1).
     */
    private fun getLineData(data: ArrayList<Float>): LineData {
        val values = ArrayList<Entry>()

        for (i in data.indices) {
            val isNull = data[i]==0f
            if(!isNull){
                values.add(Entry(i.toFloat(), data[i]))
            }

        }
        if(values.size==0){
            values.add(Entry(0f, -1f))
        }
        val set1 = LineDataSet(values, "")
        set1.lineWidth = 2f
        set1.color = (ContextCompat.getColor(requireActivity(), R.color.theme_green))
        set1.setDrawValues(false)
        set1.setDrawCircles(true)
        set1.circleColor = ContextCompat.getColor(requireActivity(), R.color.theme_green)
        // A lone real point gets a larger circle so it stays visible. The placeholder gets no
        // circle, and lines with several points use small circles.
        if(values.size==1){
            if(values[0].y==-1f){
                set1!!.setDrawCircles(false)
            }
            set1!!.circleRadius = 3f
        }else{
            set1!!.circleRadius = 1f
        }
        set1.setDrawCircleHole(false)
        set1.setDrawFilled(true)
        set1.fillDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_chart);
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        return LineData(dataSets)
    }

    /**
     * Sets up the chart once per card: touch stays on so values can be selected, scaling is off,
     * the y axis starts at 0, and the x axis, right axis, legend and description are hidden.
     */
    private fun configLineChart(itemBinding: ItemCompareSingleDataBinding, i: Int) {
        val lineChart = itemBinding.lineChart
        lineChart.setDrawBorders(false)
        lineChart.setTouchEnabled(true)
        lineChart.setScaleEnabled(false)

        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f

        val axisLeft = lineChart.axisLeft
        axisLeft.setDrawZeroLine(false)
        axisLeft.enableGridDashedLine(10f,10f,0f)
        // Forcing exactly six labels from 0 to a maximum that is a multiple of 5 gives even steps;
        // for example, 50 yields 0, 10, 20, 30, 40, 50.
        axisLeft.setLabelCount(6, true)
        axisLeft!!.axisMinimum = 0f
        axisLeft.maxWidth = 30f
        axisLeft.textSize = 10f
        axisLeft.textColor = ContextCompat.getColor(requireActivity(), R.color.color_2A2C49_50)

        //隐藏描述
        val description = Description()
        description.isEnabled = false
        lineChart.description = description

        lineChart.setDrawBorders(false)
        //y轴线
        lineChart.axisLeft.setDrawAxisLine(false)
        lineChart.axisRight.isEnabled = false
        lineChart.xAxis.isEnabled = false
        lineChart.legend.isEnabled = false

        val marker = MyMarker()
        // The callback gets an x position and a time string. The label is moved so its left margin
        // sits 40dp, converted to pixels, left of that x, and then made visible.
        marker.setCallback { x, time ->
            val layoutParams = itemBinding.selectTimeTv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.apply {
                leftMargin = ((x - SizeUtils.dp2px(40f))).toInt()

            }
            itemBinding.selectTimeTv.layoutParams = layoutParams
            itemBinding.selectTimeTv.text = time
            itemBinding.selectTimeTv.visibility = View.VISIBLE

        }
        lineChart.marker = marker
        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Selecting the negative placeholder entry shows no marker or time label.
                if(e!=null&&e!!.y>=0){
                    marker.refreshContent(e, h)
                }
            }

            // Clearing the selection hides the time label.
            override fun onNothingSelected() {
                itemBinding.selectTimeTv.visibility = View.GONE
            }

        })
    }

}
