/*
 * A centered XPopup dialog shows a title, a message and one button, and the button only dismisses
 * it. Callers must set title, message and btnMessage before the popup is created, because onCreate
 * copies them into the views once and later changes are not applied.
 */
package com.bravalin.insaitjoyteam.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.bravalin.insaitjoyteam.R
import com.lxj.xpopup.core.CenterPopupView

class ExplainPopup(context: Context) : CenterPopupView(context) {
    private lateinit var titleTv: TextView
    private lateinit var messageTv: TextView
    private lateinit var confirmBtn: Button
    var title: String = ""
    var message: String = ""
    var btnMessage: String = "知道了"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_explain
    }

    override fun onCreate() {
        super.onCreate()
        titleTv = findViewById(R.id.tv_title)
        messageTv = findViewById(R.id.tv_message)
        confirmBtn = findViewById(R.id.btn_confirm)

        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dismiss()
        }

        // An empty string skips the assignment, so the layout's own text stays in place.
        if (title.isNotEmpty()) {
            titleTv.text = title
        }

        if (message.isNotEmpty()) {
            messageTv.text = message
        }

        if (btnMessage.isNotEmpty()) {
            confirmBtn.text = btnMessage
        }
    }

}
