/*
 * Shows team members as rows with an avatar, nickname, shirt number, creator badge and shin guard
 * binding state, and sends each button tap to one listener. The caller provides the member list
 * through notifyDataSetChanged(list); until then the adapter shows no rows. setShowBind only sets
 * a flag, which takes effect the next time a row is bound. Each row decides whether it is bound or
 * unbound by checking whether a device name is present. It then sets up the bind button, the
 * device label and their click actions to match.
 */
package com.bravalin.insaitjoyteam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.bravalin.shinguard.model.TeamMemberModel;

import java.util.List;

public class SGMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    private final LayoutInflater mInflater;
    /**
     * Null until notifyDataSetChanged(list) is called; getItemCount treats null as zero rows.
     */
    private List<TeamMemberModel> mDataList;
    private final OnShinguardClickListener mListener;
    /**
     * Read while rows are bound, so changing it has no effect until the rows are bound again.
     */
    private boolean mShowBind;

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public SGMemberAdapter(Context context, OnShinguardClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setShowBind(boolean show) {
        this.mShowBind = show;
    }

    /**
     * Replaces the list reference and then redraws every row, so the adapter shows exactly the
     * list that is passed in.
     */
    public void notifyDataSetChanged(List<TeamMemberModel> list) {
        this.mDataList = list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_team_member, parent, false);
        return new MemberView(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TeamMemberModel item = mDataList.get(position);
        if (item != null) {
            MemberView memberView = (MemberView) viewHolder;
            // The listener given to the constructor is passed to every row, so a single listener
            // receives clicks from all members.
            memberView.initData(item, mShowBind, mListener);
        }
    }

    public static class MemberView extends RecyclerView.ViewHolder {
        protected Context mContext;
        private final SimpleDraweeView mAvatarSiv;
        private final TextView mNameTv;
        private final ImageView mActiveImg;

        private final Button mPlayerInfoButton;
        private final AlternateBoldTextView mShirtNoTv;

        private final ImageView mShinIcon;
        private final TextView mShinNameTv;
        private final Button mBindBtn;
        private final View mBindView;

        /**
         * Rows are reused, so each branch below sets or resets every view property it touches.
         * This stops a reused row from keeping the previous member's background, label or click
         * action.
         */
        public void initData(TeamMemberModel member, boolean showBind, OnShinguardClickListener listener) {
            if (member.getAvatar() != null) {
                // A non-null avatar is loaded through the app proxy's URL; a null avatar falls
                // back to the bundled drawable.
                mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(member.getAvatar()));
            } else {
                mAvatarSiv.setImageResource(R.drawable.avatar_r);
            }
            mNameTv.setText(member.getGroupNickname());

            mPlayerInfoButton.setOnClickListener( view -> {
                if (listener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it reflects any later moves; it can be RecyclerView.NO_POSITION if the row
                    // is no longer attached.
                    listener.onPlayerInfoClick(this, getAbsoluteAdapterPosition());
                }
            });

            mActiveImg.setVisibility(member.isCreator() ? View.VISIBLE : View.INVISIBLE);

            // A non-null device name is the only test for the bound state, even when the device
            // number is empty.
            if (member.getDeviceName() != null) {
                //已绑定护腿板
                mBindView.setBackgroundResource(R.drawable.bg_radius_000000_10);

                mBindBtn.setText(R.string.shin_info_unbind);
                mBindBtn.setBackgroundResource(R.drawable.sl_stroke_blue_btn);
                mBindBtn.setTextColor(ContextCompat.getColor(mBindBtn.getContext(), R.color.theme_green));
                mBindBtn.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onUnBindClick(this, getAbsoluteAdapterPosition());
                    }
                });
                mShinIcon.setVisibility(View.VISIBLE);
                mShinNameTv.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(member.getDeviceNo())) {
                    //有设备编号时显示编号，否则显示蓝牙名称
                    mShinIcon.setImageResource(R.drawable.ic_tab_shin_s);
                    mShinNameTv.setText(member.getDeviceNo());
                } else {
                    mShinIcon.setImageResource(R.drawable.ic_tip_bluetooth);
                    mShinNameTv.setText(member.getDeviceName());
                }
                mShinNameTv.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onShinInfoClick(this, getAbsoluteAdapterPosition());
                    }
                });
            } else {
                // Clears the background that the bound branch set, in case this row was showing a
                // bound member before.
                mBindView.setBackgroundResource(0);

                mBindBtn.setText(R.string.button_bind);
                mBindBtn.setBackgroundResource(R.drawable.bg_radius_3ac17d);
                mBindBtn.setTextColor(Color.WHITE);
                mBindBtn.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onBindClick(this, getAbsoluteAdapterPosition());
                    }
                });

                // GONE removes the device icon and label from the layout for unbound members,
                // rather than leaving an empty space.
                mShinIcon.setVisibility(View.GONE);
                mShinNameTv.setVisibility(View.GONE);
            }

            // This runs after the binding branches so that it can override them: when binding is
            // hidden, the shin name click action set above is removed, and the label is shown
            // without being clickable.
            if (showBind) {
                //绑定按钮
                mBindBtn.setVisibility(View.VISIBLE);
            } else {
                mBindBtn.setVisibility(View.GONE);
                mShinNameTv.setOnClickListener(null);
            }
            // A shirt number of 0 means no number; INVISIBLE keeps the space the field takes up,
            // so the other views in the row do not shift.
            if (member.getGroupShirtNumber() != 0) {
                mShirtNoTv.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the int into text, for example 7
                // becomes "7".
                mShirtNoTv.setText("" + member.getGroupShirtNumber());
            } else {
                mShirtNoTv.setVisibility(View.INVISIBLE);
            }
        }

        public MemberView(Context context, View view) {
            super(view);
            this.mContext = context;
            mAvatarSiv = view.findViewById(R.id.siv_member_icon);
            mNameTv = view.findViewById(R.id.tv_member_name);
            mActiveImg = view.findViewById(R.id.img_admin);

            mPlayerInfoButton = view.findViewById(R.id.btn_member_info);
            mShirtNoTv = view.findViewById(R.id.tv_player_no);
            mShinIcon = view.findViewById(R.id.img_shinguard);
            mShinNameTv = view.findViewById(R.id.tv_shin_name);
            mBindBtn = view.findViewById(R.id.btn_binding);
            mBindView = view.findViewById(R.id.layout_info_bind);
        }
    }

    public interface OnShinguardClickListener {
        void onPlayerInfoClick(MemberView memberView, int pos);//球员信息
        void onBindClick(MemberView memberView, int pos);//绑定护腿板
        void onShinInfoClick(MemberView memberView, int pos);//护腿板信息
        void onUnBindClick(MemberView memberView, int pos);//取消绑定

    }
}
