/*
 * Draws one row per TeamMemberModel on the team sync screen: avatar, nickname, shirt number,
 * host-team icon, device label and a sync-state indicator. The activity hands in the presenter's
 * member list through updateData, which redraws every row. Each row is a MemberSyncView built from
 * item_team_member_sync and filled in by initData.
 */
package com.bravalin.shinguard.team.sync;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.bravalin.shinguard.model.TeamMemberModel;

import java.util.ArrayList;
import java.util.List;

public class SGTeamSyncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty instead of null so rows can be counted before the first updateData; updateData
     * may still set null, which getItemCount treats as zero rows.
     */
    private List<TeamMemberModel> mDataList = new ArrayList<>();

    private final Context mContext;
    private final LayoutInflater mInflater;

    public SGTeamSyncAdapter(@NonNull Context context) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Keeps the given list by reference, so rows read straight from the list object the caller
     * passes.
     */
    public void updateData(List<TeamMemberModel> mList) {
        mDataList = mList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_team_member_sync, parent, false);
        return new MemberSyncView(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped and the reused holder keeps its previous content.
        TeamMemberModel info = mDataList.get(position);
        if (null != info) {
            ((MemberSyncView) holder).initData(info);
        }
    }

    /**
     * Holds one row's views, looked up once in the constructor; initData sets every one of them
     * again because holders are reused for other members.
     */
    public static class MemberSyncView extends RecyclerView.ViewHolder {
        protected Context mContext;

        private final SimpleDraweeView mAvatarSiv;
        private final TextView mNameTv;
        private final AlternateBoldTextView mShirtNoTv;
        private final ImageView mResultImgV;
        private final ProgressBar mProgressBar;

        private final TextView mShinNameTv;
        private final ImageView mShinIcon;
        private final ImageView mHostImgV;

        public MemberSyncView(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.mContext = context;

            mAvatarSiv = itemView.findViewById(R.id.siv_member_icon);
            mNameTv = itemView.findViewById(R.id.tv_member_name);
            mShirtNoTv = itemView.findViewById(R.id.tv_player_no);
            mResultImgV = itemView.findViewById(R.id.img_result);
            mProgressBar = itemView.findViewById(R.id.progress_bar);

            mShinNameTv = itemView.findViewById(R.id.tv_shin_name);
            mShinIcon = itemView.findViewById(R.id.img_shinguard);
            mHostImgV = itemView.findViewById(R.id.img_header_host);
        }

        public void initData(TeamMemberModel member) {
            // A null avatar falls back to the bundled drawable; otherwise the address is passed
            // through BaseApp's proxy before loading.
            if (member.getAvatar() != null) {
                mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(member.getAvatar()));
            } else {
                mAvatarSiv.setImageResource(R.drawable.avatar_r);
            }
            mNameTv.setText(member.getGroupNickname());

            // Shirt number 0 counts as no number; INVISIBLE instead of GONE keeps its space, so
            // the row layout does not shift.
            if (member.getGroupShirtNumber() != 0) {
                mShirtNoTv.setVisibility(View.VISIBLE);
                mShirtNoTv.setText(member.getGroupShirtNumber() + "");
            } else {
                mShirtNoTv.setVisibility(View.INVISIBLE);
            }

            //主客队图标
            HostTeamEnum resultEnum = HostTeamEnum.getHostTeam(member.getHostTeam());
            // An unknown host value sets resource 0, clearing the icon so a reused row does not
            // keep the previous member's icon.
            if (resultEnum != null) {
                mHostImgV.setImageResource(resultEnum.iconResId);
            } else {
                mHostImgV.setImageResource(0);
            }

            //设备名称
            if (!TextUtils.isEmpty(member.getDeviceNo())) {
                mShinIcon.setImageResource(R.drawable.ic_tab_shin_s);
                mShinNameTv.setText(member.getDeviceNo());
            } else {
                mShinIcon.setImageResource(R.drawable.ic_tip_bluetooth);
                mShinNameTv.setText(member.getDeviceName());
            }

            // Both indicators are hidden first; the switch then shows the one the state needs, and
            // any state not listed goes to showNormalType, which leaves both hidden.
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.GONE);
            //根据不用状态显示
            switch (member.getSyncType()) {
                case Successful:
                    showSuccessfulType(true);
                    break;
                case Failure:
                    showSuccessfulType(false);
                    break;
                case Synchronize:
                    showSyncType();
                    break;
                case EmptyData:
                    showEmptyDataType();
                    break;
                default:
                    showNormalType();
                    break;
            }
        }

        //开始同步状态
        private void showSyncType() {
            mProgressBar.setVisibility(View.VISIBLE);
            mResultImgV.setVisibility(View.GONE);
        }

        //暂无数据状态
        private void showEmptyDataType() {
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.VISIBLE);
            mResultImgV.setImageResource(R.drawable.ic_empty_data);
        }

        //同步成功或失败状态
        private void showSuccessfulType(boolean successful) {
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.VISIBLE);
            // Success and failure share one image view and differ only in the drawable.
            mResultImgV.setImageResource(successful ? R.drawable.ic_circle_s : R.drawable.ic_fail_min);
        }

        //正常状态
        private void showNormalType() {
            mProgressBar.setVisibility(View.GONE);
            mResultImgV.setVisibility(View.GONE);
        }
    }
}
