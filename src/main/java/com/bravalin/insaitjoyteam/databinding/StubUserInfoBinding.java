/*
 * Holds typed references to the fifteen views of the stub_user_info layout. Its LinearLayout root
 * contains an ImageButton, an EditText, a SimpleDraweeView, ten PlayerInfoSectionView sections, an
 * ImageView and a MyriadProRegularTextView. Callers use inflate, which builds the tree and passes
 * it to bind, or call bind on an existing tree. bind resolves all fifteen ids in a fixed order and
 * constructs the binding only once every one is found. The first absent id aborts with an
 * exception naming it, so the fields of a returned instance are never null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.MyriadProRegularTextView;

public final class StubUserInfoBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; typed LinearLayout because bind casts the root
     * to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnUserInfoBg;

    @NonNull
    public final EditText etUserInfoName;

    @NonNull
    public final SimpleDraweeView imgBgUserInfo;

    /**
     * The ten PlayerInfoSectionView fields below are separate views, each matched to its own
     * section_player_info_ id in bind.
     */
    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoArea;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoBirthday;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoFoot;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoGender;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoHeight;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoNum;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoPosition;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoRanks;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoTeam;

    @NonNull
    public final PlayerInfoSectionView sectionPlayerInfoWeight;

    @NonNull
    public final ImageView sivPlayerIcon;

    @NonNull
    public final MyriadProRegularTextView tvUserInfoAccount;

    /**
     * Private: only bind calls it, after all fifteen lookups succeed; the parameter order must
     * match the call in bind.
     */
    private StubUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnUserInfoBg,
        @NonNull EditText etUserInfoName, @NonNull SimpleDraweeView imgBgUserInfo,
        @NonNull PlayerInfoSectionView sectionPlayerInfoArea,
        @NonNull PlayerInfoSectionView sectionPlayerInfoBirthday,
        @NonNull PlayerInfoSectionView sectionPlayerInfoFoot,
        @NonNull PlayerInfoSectionView sectionPlayerInfoGender,
        @NonNull PlayerInfoSectionView sectionPlayerInfoHeight,
        @NonNull PlayerInfoSectionView sectionPlayerInfoNum,
        @NonNull PlayerInfoSectionView sectionPlayerInfoPosition,
        @NonNull PlayerInfoSectionView sectionPlayerInfoRanks,
        @NonNull PlayerInfoSectionView sectionPlayerInfoTeam,
        @NonNull PlayerInfoSectionView sectionPlayerInfoWeight, @NonNull ImageView sivPlayerIcon,
        @NonNull MyriadProRegularTextView tvUserInfoAccount) {
        this.rootView = rootView;
        this.btnUserInfoBg = btnUserInfoBg;
        this.etUserInfoName = etUserInfoName;
        this.imgBgUserInfo = imgBgUserInfo;
        this.sectionPlayerInfoArea = sectionPlayerInfoArea;
        this.sectionPlayerInfoBirthday = sectionPlayerInfoBirthday;
        this.sectionPlayerInfoFoot = sectionPlayerInfoFoot;
        this.sectionPlayerInfoGender = sectionPlayerInfoGender;
        this.sectionPlayerInfoHeight = sectionPlayerInfoHeight;
        this.sectionPlayerInfoNum = sectionPlayerInfoNum;
        this.sectionPlayerInfoPosition = sectionPlayerInfoPosition;
        this.sectionPlayerInfoRanks = sectionPlayerInfoRanks;
        this.sectionPlayerInfoTeam = sectionPlayerInfoTeam;
        this.sectionPlayerInfoWeight = sectionPlayerInfoWeight;
        this.sivPlayerIcon = sivPlayerIcon;
        this.tvUserInfoAccount = tvUserInfoAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StubUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params; the caller adds getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so the layout root, not the parent, is
        // returned and bound; the parent only shapes its layout params.
        View root = inflater.inflate(R.layout.stub_user_info, parent, false);
        // Manual attach: attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubUserInfoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that, after a break, it still names the view that
        // failed.
        int id;
        // Lookups run in declaration order and stop at the first null by breaking out of this
        // block. If the sections are present up to section_player_info_height but
        // section_player_info_num is absent, the break leaves id at R.id.section_player_info_num.
        // The remaining lookups never run, so only that id is reported.
        missingId: {
            id = R.id.btn_user_info_bg;
            // The generic result is cast to the declared type on assignment, so a view with the
            // right id but another class throws ClassCastException here instead of reaching the
            // missing-view path.
            ImageButton btnUserInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (btnUserInfoBg == null) {
                break missingId;
            }

            id = R.id.et_user_info_name;
            EditText etUserInfoName = ViewBindings.findChildViewById(rootView, id);
            if (etUserInfoName == null) {
                break missingId;
            }

            id = R.id.img_bg_user_info;
            SimpleDraweeView imgBgUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgBgUserInfo == null) {
                break missingId;
            }

            // The ten section lookups that follow differ only in id; a layout change that drops or
            // renames any of them makes bind throw for every caller.
            id = R.id.section_player_info_area;
            PlayerInfoSectionView sectionPlayerInfoArea = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoArea == null) {
                break missingId;
            }

            id = R.id.section_player_info_birthday;
            PlayerInfoSectionView sectionPlayerInfoBirthday = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoBirthday == null) {
                break missingId;
            }

            id = R.id.section_player_info_foot;
            PlayerInfoSectionView sectionPlayerInfoFoot = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoFoot == null) {
                break missingId;
            }

            id = R.id.section_player_info_gender;
            PlayerInfoSectionView sectionPlayerInfoGender = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoGender == null) {
                break missingId;
            }

            id = R.id.section_player_info_height;
            PlayerInfoSectionView sectionPlayerInfoHeight = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoHeight == null) {
                break missingId;
            }

            id = R.id.section_player_info_num;
            PlayerInfoSectionView sectionPlayerInfoNum = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoNum == null) {
                break missingId;
            }

            id = R.id.section_player_info_position;
            PlayerInfoSectionView sectionPlayerInfoPosition = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoPosition == null) {
                break missingId;
            }

            id = R.id.section_player_info_ranks;
            PlayerInfoSectionView sectionPlayerInfoRanks = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoRanks == null) {
                break missingId;
            }

            id = R.id.section_player_info_team;
            PlayerInfoSectionView sectionPlayerInfoTeam = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoTeam == null) {
                break missingId;
            }

            id = R.id.section_player_info_weight;
            PlayerInfoSectionView sectionPlayerInfoWeight = ViewBindings.findChildViewById(rootView, id);
            if (sectionPlayerInfoWeight == null) {
                break missingId;
            }

            id = R.id.siv_player_icon;
            ImageView sivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
            if (sivPlayerIcon == null) {
                break missingId;
            }

            id = R.id.tv_user_info_account;
            MyriadProRegularTextView tvUserInfoAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfoAccount == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other class throws ClassCastException,
            // which the labelled block does not catch.
            return new StubUserInfoBinding((LinearLayout) rootView, btnUserInfoBg, etUserInfoName,
                imgBgUserInfo, sectionPlayerInfoArea, sectionPlayerInfoBirthday,
                sectionPlayerInfoFoot, sectionPlayerInfoGender, sectionPlayerInfoHeight,
                sectionPlayerInfoNum, sectionPlayerInfoPosition, sectionPlayerInfoRanks,
                sectionPlayerInfoTeam, sectionPlayerInfoWeight, sivPlayerIcon, tvUserInfoAccount);
        }
        // getResourceName maps the numeric id back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
