/*
 * Adds or edits one team member: the member arrives as a TeamMemberModel in the launch intent, its
 * fields are listed by SGMemberCreateAdapter, and tapping a row opens a dialog or picker. Each
 * picker writes straight into the shared memberModel, calls setIsChanged(true) and refreshes its
 * row by position (0 avatar, 1 nickname, 2 height, 3 weight, 4 gender, 5 number). Registered
 * members can change only nickname and number. Save checks nickname, height and weight, passes the
 * model to the view model, and on success posts an SGMemberEvent and closes the screen a second
 * later.
 */
package com.bravalin.insaitjoyteam.ui.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.bravalin.insait.common.picker.CommonBottomSheet
import com.bravalin.insait.common.picker.NumberSinglePicker
import com.bravalin.insait.model.user.Gender
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.adapter.SGMemberCreateAdapter
import com.bravalin.insaitjoyteam.base.KBaseVmActivity
import com.bravalin.insaitjoyteam.databinding.ActivitySgmemberCreateBinding
import com.bravalin.insaitjoyteam.databinding.CommonInclBarBinding
import com.bravalin.insaitjoyteam.dialog.EditDialog
import com.bravalin.insaitjoyteam.dialog.ExplainPopup
import com.bravalin.insaitjoyteam.eventbus.SGMemberEvent
import com.bravalin.insaitjoyteam.helper.LoadState
import com.bravalin.insaitjoyteam.modules.picture.PictureSelectHelper
import com.bravalin.insaitjoyteam.ui.vm.SGMemberCreateVM
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils
import com.bravalin.insaitjoyteam.utils.FileUtils
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.shinguard.model.TeamMemberModel
import com.bravalin.wheelpicker.picker.WheelPicker
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 1. 用于逻辑同一个界面：(管理员)添加球员、编辑球员、编辑注册球员
 * 2. 你无法新增注册球员，只能邀请球员, 注册球员仅可编辑昵称和号码
 */


class SGMemberCreateActivity : KBaseVmActivity<ActivitySgmemberCreateBinding, SGMemberCreateVM>() {

    companion object {

        /**
         * The member goes in under the "player" key, which prepareData reads back with a non-null
         * assertion, so a launch without this extra fails there.
         */
        @JvmStatic
        fun startActivity(context: Context, player: TeamMemberModel) {
            val intent = Intent(context, SGMemberCreateActivity::class.java)
            intent.putExtra("player", player)
            context.startActivity(intent)
        }

    }

    /**
     * Bound in initView and used in initEvent, so initView must run first or the lateinit access
     * throws.
     */
    private lateinit var barBinding: CommonInclBarBinding
    private var mRxPermissions: RxPermissions? = null

    /**
     * Shared by the avatar sheet and the gender sheet; whichever opened last is the one held here.
     */
    private var mBottomSheet: CommonBottomSheet? = null
    /**
     * One field serves the height, weight and number pickers, so their isShowing checks stop two
     * wheels from stacking.
     */
    private var mWheelPicker: WheelPicker? = null
    private var mNumberPicker: NumberSinglePicker? = null
    /**
     * Save does nothing while this is false; only setIsChanged sets it.
     */
    private var isChanged = false

    /**
     * The same reference is handed to the adapter, and every edit writes here and then refreshes
     * the row with notifyItemChanged.
     */
    private var memberModel: TeamMemberModel = TeamMemberModel()
    private var mAvatarFile: File? = null
    var dataAdapter: SGMemberCreateAdapter? = null

    /**
     * A wheel position maps to a value by adding the start: weight position 30 gives 10 + 30 = 40
     * kg.
     */
    private val weightStartNum = 10
    private val weightEndNum = 150
    private val heightStartNum = 50
    private val heightEndNum = 250

    override fun bindView(): ActivitySgmemberCreateBinding {
        return ActivitySgmemberCreateBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        if (intent != null) {
            // Throws if the intent has no "player" extra.
            memberModel = intent.getParcelableExtra("player")!!
        }
    }

    override fun initView() {
        barBinding = CommonInclBarBinding.bind(mBinding.root)

        // A null playerId marks a new member; the save handler also uses an empty playerId to pick
        // the event type.
        barBinding.tvTitle.text = if (memberModel.playerId == null) "添加球员" else "编辑球员"
        barBinding.imgRight.visibility = View.VISIBLE
        barBinding.imgRight.setImageResource(R.drawable.ic_empty_data)
        // Registered members reach only the nickname (1) and number (5) actions; other taps on
        // them do nothing.
        dataAdapter =
            SGMemberCreateAdapter(this, memberModel) { type ->
                // 点击类型，0：头像，1：昵称，2：身高，3：体重，4：性别，5：号码
                if (memberModel.isRegistered) {
                    when (type) {
                        1 -> showTitleDialog()
                        5 -> showNumberDialog()
                    }
                } else
                    when (type) {
                        0 -> showAvatarPickerDialog()
                        1 -> showTitleDialog()
                        2 -> showHeightDialog()
                        3 -> showWeightDialog()
                        4 -> showGenderChoose()
                        5 -> showNumberDialog()
                    }
            }
        mBinding.recyclerView.adapter = dataAdapter

    }

    override fun initEvent() {
        // Start shows the progress dialog, Error hides it at once, and Finish passes 500 to the
        // dismiss call.
        viewModel!!.loadState.observe(this) { loadState ->
            if (loadState is LoadState.Start) {
                TipHelper.showProgressDialog(this)
            } else if (loadState is LoadState.Error) {
                TipHelper.dismissProgressDialog()
            } else if (loadState is LoadState.Finish) {
                TipHelper.dismissProgressDialog(500)
            }
        }

        barBinding.imgBack.setOnClickListener { finish() }
        // The right bar icon reopens the explanation popup at any time.
        barBinding.imgRight.setOnClickListener { showTipPopup() }

        mBinding.btnSave.setOnClickListener {

            // Checks run in order and stop at the first failure, so only one warning shows per
            // tap.
            if (!isChanged)
                return@setOnClickListener

            if (TextUtils.isEmpty(memberModel.groupNickname)) {
                TipHelper.showWarnTip(this, R.string.player_info_nickname_hint)
                return@setOnClickListener
            }

            // Zero means never picked, since the pickers give at least 50 cm and 10 kg; gender and
            // avatar are not required.
            if (memberModel.height == 0) {
                TipHelper.showWarnTip(this, R.string.player_info_height_hint)
                return@setOnClickListener
            }

            if (memberModel.weight == 0) {
                TipHelper.showWarnTip(this, R.string.player_info_weight_hint)
                return@setOnClickListener
            }
            viewModel!!.updatePlayer(memberModel) { success, _ ->
                // A failed save keeps the screen open and tells no other screen of a change.
                if (!success)
                    return@updatePlayer
                val memberEvent = SGMemberEvent()

                // An empty or null playerId posts only the "created" flag; an existing member
                // posts the edited model itself.
                if (TextUtils.isEmpty(memberModel.playerId))
                    memberEvent.isCreatedNewMember = true
                else
                    memberEvent.memberModel = memberModel

                EventBus.getDefault().post(memberEvent)

                // The delay runs in a new scope on the IO dispatcher, apart from the activity's
                // own lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    finish()
                }

            }

        }

    }

    override fun initData() {

    }

    override fun onFirstResume() {
        super.onFirstResume()
        // The flag defaults to false, so the popup appears on each first resume until it has been
        // dismissed once.
        if (!DefaultSpUtils.getInstance().getBoolean("MemberCreateTip", false)) {
            showTipPopup()
        }
    }

    private fun showTipPopup() {
        val popup = ExplainPopup(context)
        popup.title = "说明"
        popup.message = (
            "若球员已有注册账号，则可通过【邀请球员】直接加入球队，产生的球员运动数据将关联球员ID。\n\n" +
                    "若球员没有注册账号，则需要管理员手动添加球员，球员数据仅管理员可查看，无法关联球员ID。"
        )
        // Dismissing the popup in any way stores the flag that stops the automatic showing.
        popup.dismissWith { DefaultSpUtils.getInstance().putBoolean("MemberCreateTip", true) }
        XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(popup).show()
    }


    /**
     * Passing true also raises the Save button to full opacity; passing false clears the flag but
     * leaves the alpha unchanged.
     */
    fun setIsChanged(data: Boolean) {
        isChanged = data
        if (data)
            mBinding.btnSave.alpha = 1f
    }


    /**
     * Closes any open wheel picker and returns early if the bottom sheet is already showing, so
     * taps do not stack sheets.
     */
    private fun showAvatarPickerDialog() {
        val activity = this
        val data = resources.getStringArray(R.array.file_select_item)
        // 关闭其他弹窗
        mWheelPicker?.dismiss()
        if (mBottomSheet != null) {
            if (mBottomSheet!!.isShowing) return
        }
        mBottomSheet = CommonBottomSheet(activity, data[0], data[1])
        mBottomSheet!!.setCommonBottomSheetListener { position: Int, item: String? ->
            if (mRxPermissions == null) {
                mRxPermissions = RxPermissions(activity)
            }
            // Position 1 opens the camera; any other position opens the gallery, both reporting to
            // mPictureCallback.
            if (position == 1) {
                PictureSelectHelper.showCamera(
                    this,
                    mPictureCallback
                )
            } else {
                PictureSelectHelper.showGallery(
                    this,
                    mPictureCallback
                )
            }
        }
        mBottomSheet!!.show()
    }

    private var mEditDialog: EditDialog? = null
    /**
     * Any earlier nickname dialog is dismissed and replaced, so only one is open.
     */
    private fun showTitleDialog() {
        if (mEditDialog != null) {
            mEditDialog!!.dismiss()
            mEditDialog = null
        }
        mEditDialog = EditDialog(this, object : EditDialog.EditDialogListener {
            override fun onConfirmClick(inputText: String) {
                // The 20-character limit is set on the field and checked again here; over-long
                // text keeps the dialog open. Empty text is accepted here and rejected later by
                // Save.
                if (inputText.length > 20) {
                    TipHelper.showWarnTip(
                        this@SGMemberCreateActivity,
                        "最多支持20个字符"
                    )
                    return
                }
                memberModel.groupNickname = inputText
                setIsChanged(true)
                dataAdapter?.notifyItemChanged(1)
                mEditDialog!!.dismiss()
                mEditDialog = null
            }

            override fun onCancelClick() {
                mEditDialog!!.dismiss()
                mEditDialog = null
            }
        })

        mEditDialog!!.setCurrentName(memberModel.groupNickname)
        mEditDialog!!.setMaxLength(20)
        mEditDialog!!.setTitle("昵称")
        mEditDialog!!.setMessage("")
        mEditDialog!!.setInputType(InputType.TYPE_CLASS_TEXT)
        mEditDialog!!.show()
    }

    /**
     * Closes any bottom sheet first and ignores the tap if a wheel picker is already showing; a
     * weight of zero or less preselects 40.
     */
    private fun showWeightDialog() {
        if (mBottomSheet != null) {
            mBottomSheet!!.dismiss()
        }
        if (mWheelPicker != null) {
            if (mWheelPicker!!.isShowing) return
        }
        mWheelPicker = NumberSinglePicker(this)
        (mWheelPicker as NumberSinglePicker).setTitleText(resources.getString(R.string.select_title_weight))
        (mWheelPicker as NumberSinglePicker).setRange(weightStartNum, weightEndNum, "kg")
        (mWheelPicker as NumberSinglePicker).setSelectedItem(if (memberModel.weight > 0) memberModel.weight else 40)
        (mWheelPicker as NumberSinglePicker).setOnSinglePickListener(object :
            NumberSinglePicker.OnSinglePickListener() {
            override fun onSinglePicked(position: Int, item: String) {
                // Position 65 gives 10 + 65 = 75 kg.
                memberModel.weight = weightStartNum + position
                setIsChanged(true)
                dataAdapter?.notifyItemChanged(3)
            }

            override fun onCancel() {}
        })
        mWheelPicker!!.show()
    }

    /**
     * Same flow as the weight picker over 50 to 250 cm; a height of zero or less preselects 140.
     */
    private fun showHeightDialog() {
        if (mBottomSheet != null) {
            mBottomSheet!!.dismiss()
        }
        if (mWheelPicker != null) {
            if (mWheelPicker!!.isShowing) return
        }
        mWheelPicker = NumberSinglePicker(this)
        (mWheelPicker as NumberSinglePicker).setTitleText(resources.getString(R.string.select_title_height))
        (mWheelPicker as NumberSinglePicker).setRange(heightStartNum, heightEndNum, "cm")
        (mWheelPicker as NumberSinglePicker).setSelectedItem(if (memberModel.height > 0) memberModel.height else 140)
        (mWheelPicker as NumberSinglePicker).setOnSinglePickListener(object :
            NumberSinglePicker.OnSinglePickListener() {
            override fun onSinglePicked(position: Int, item: String) {
                // Position 120 gives 50 + 120 = 170 cm.
                memberModel.height = heightStartNum + position
                setIsChanged(true)
                dataAdapter?.notifyItemChanged(2)
            }

            override fun onCancel() {}
        })
        mWheelPicker!!.show()
    }

    /**
     * 显示号码
     */
    private fun showNumberDialog() {
        if (mBottomSheet != null) {
            mBottomSheet!!.dismiss()
        }
        if (mWheelPicker != null) {
            if (mWheelPicker!!.isShowing) return
        }
        mWheelPicker = NumberSinglePicker(this)
        (mWheelPicker as NumberSinglePicker).setTitleText(resources.getString(R.string.share_number))
        (mWheelPicker as NumberSinglePicker).setRange(1, 99, "")
        (mWheelPicker as NumberSinglePicker).setSelectedItem(if (memberModel.groupShirtNumber == 0) 10 else memberModel.groupShirtNumber)
        (mWheelPicker as NumberSinglePicker).setOnSinglePickListener(object :
            NumberSinglePicker.OnSinglePickListener() {
            override fun onSinglePicked(position: Int, item: String) {
                // Position 0 is number 1; picking the current number again leaves isChanged and
                // the row untouched.
                val number = position + 1
                if (number != memberModel.groupShirtNumber) {
                    memberModel.groupShirtNumber = number
                    setIsChanged(true)
                    dataAdapter?.notifyItemChanged(5)
                }
            }

            override fun onCancel() {}
        })
        mWheelPicker!!.show()
    }

    /**
     * Unlike the other pickers there is no isShowing check; each tap builds a new sheet and
     * replaces the shared field.
     */
    private fun showGenderChoose() {
        mBottomSheet = CommonBottomSheet(
            this,
            Gender.MALE.getLabel(this),
            Gender.FEMALE.getLabel(this)
        )
        mBottomSheet!!.setCommonBottomSheetListener { position: Int, item: String? ->
            val gender = Gender.getGenderByLabel(this, item)
            memberModel.gender = gender.toString()
            setIsChanged(true)
            dataAdapter?.notifyItemChanged(4)
        }
        mBottomSheet!!.show()
    }

    private val mPictureCallback: OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // An empty result is ignored; otherwise only the first item is used.
                if (result.isNotEmpty()) {
                    val media = result[0]

                    setIsChanged(true)

                    // Uses the cropped output path of the chosen media.
                    mAvatarFile = File(media.cutPath)

                    // Compresses the file in place toward 1024 × 1024 = 1,048,576 bytes before its
                    // path is stored on the model.
                    FileUtils.compressBmpFileToTargetSize(mAvatarFile, (1024 * 1024 * 1).toLong())
                    memberModel.avatarFilePath = mAvatarFile!!.absolutePath

                    dataAdapter?.notifyItemChanged(0)

                }
            }

            override fun onCancel() {}
        }

}
