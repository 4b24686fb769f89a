/*
 * Binds the layout_team_close_data layout: three ImageView fields, a nested ConstraintLayout, five
 * ShinAttributeView fields and three text fields, one of them an AlternateBoldTextView, all under
 * a ConstraintLayout root. The inflate overloads build the tree and hand its root to bind, which
 * resolves the twelve children by id in declaration order. A single missing child makes bind throw
 * a NullPointerException naming it. Otherwise the private constructor stores every view.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class LayoutTeamCloseDataBinding implements ViewBinding {
  /**
   * Outer root of the layout, separate from layoutDataContain even though both are
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDataEmpty;

  @NonNull
  public final ImageView imgShinHomeData;

  @NonNull
  public final ImageView imgShinHomeRank;

  @NonNull
  public final ConstraintLayout layoutDataContain;

  @NonNull
  public final ShinAttributeView shinHomeBalance;

  @NonNull
  public final ShinAttributeView shinHomeExplosiveness;

  @NonNull
  public final ShinAttributeView shinHomePower;

  @NonNull
  public final ShinAttributeView shinHomeSpeed;

  @NonNull
  public final ShinAttributeView shinHomeStamina;

  @NonNull
  public final TextView tvShinHomeDate;

  @NonNull
  public final AlternateBoldTextView tvShinHomeRankScore;

  @NonNull
  public final TextView tvShinNumber;

  /**
   * Only bind calls this, after all twelve lookups have succeeded.
   */
  private LayoutTeamCloseDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDataEmpty, @NonNull ImageView imgShinHomeData,
      @NonNull ImageView imgShinHomeRank, @NonNull ConstraintLayout layoutDataContain,
      @NonNull ShinAttributeView shinHomeBalance,
      @NonNull ShinAttributeView shinHomeExplosiveness, @NonNull ShinAttributeView shinHomePower,
      @NonNull ShinAttributeView shinHomeSpeed, @NonNull ShinAttributeView shinHomeStamina,
      @NonNull TextView tvShinHomeDate, @NonNull AlternateBoldTextView tvShinHomeRankScore,
      @NonNull TextView tvShinNumber) {
    this.rootView = rootView;
    this.imgDataEmpty = imgDataEmpty;
    this.imgShinHomeData = imgShinHomeData;
    this.imgShinHomeRank = imgShinHomeRank;
    this.layoutDataContain = layoutDataContain;
    this.shinHomeBalance = shinHomeBalance;
    this.shinHomeExplosiveness = shinHomeExplosiveness;
    this.shinHomePower = shinHomePower;
    this.shinHomeSpeed = shinHomeSpeed;
    this.shinHomeStamina = shinHomeStamina;
    this.tvShinHomeDate = tvShinHomeDate;
    this.tvShinHomeRankScore = tvShinHomeRankScore;
    this.tvShinNumber = tvShinNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamCloseDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then gets no LayoutParams
    // from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamCloseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself, which bind needs;
    // with true it would return the parent.
    View root = inflater.inflate(R.layout.layout_team_close_data, parent, false);
    if (attachToParent) {
      // Runs only with a non-null parent; a null one here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamCloseDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from img_data_empty to tv_shin_number. When several ids are missing, the break
    // at the first one means only that id appears in the message.
    missingId: {
      id = R.id.img_data_empty;
      ImageView imgDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgDataEmpty == null) {
        break missingId;
      }

      id = R.id.img_shin_home_data;
      ImageView imgShinHomeData = ViewBindings.findChildViewById(rootView, id);
      if (imgShinHomeData == null) {
        break missingId;
      }

      id = R.id.img_shin_home_rank;
      ImageView imgShinHomeRank = ViewBindings.findChildViewById(rootView, id);
      if (imgShinHomeRank == null) {
        break missingId;
      }

      id = R.id.layout_data_contain;
      // Searching starts at the children of rootView, so this nested ConstraintLayout is found at
      // any depth. An id placed on the root itself would never match and would cause the throw
      // below.
      ConstraintLayout layoutDataContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataContain == null) {
        break missingId;
      }

      id = R.id.shin_home_balance;
      // The five ShinAttributeView lookups differ only in id; a view of another class under one of
      // these ids fails with ClassCastException at the assignment.
      ShinAttributeView shinHomeBalance = ViewBindings.findChildViewById(rootView, id);
      if (shinHomeBalance == null) {
        break missingId;
      }

      id = R.id.shin_home_explosiveness;
      ShinAttributeView shinHomeExplosiveness = ViewBindings.findChildViewById(rootView, id);
      if (shinHomeExplosiveness == null) {
        break missingId;
      }

      id = R.id.shin_home_power;
      ShinAttributeView shinHomePower = ViewBindings.findChildViewById(rootView, id);
      if (shinHomePower == null) {
        break missingId;
      }

      id = R.id.shin_home_speed;
      ShinAttributeView shinHomeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (shinHomeSpeed == null) {
        break missingId;
      }

      id = R.id.shin_home_stamina;
      ShinAttributeView shinHomeStamina = ViewBindings.findChildViewById(rootView, id);
      if (shinHomeStamina == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_date;
      TextView tvShinHomeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeDate == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_rank_score;
      AlternateBoldTextView tvShinHomeRankScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeRankScore == null) {
        break missingId;
      }

      id = R.id.tv_shin_number;
      TextView tvShinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShinNumber == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type,
      // even with every child found.
      return new LayoutTeamCloseDataBinding((ConstraintLayout) rootView, imgDataEmpty,
          imgShinHomeData, imgShinHomeRank, layoutDataContain, shinHomeBalance,
          shinHomeExplosiveness, shinHomePower, shinHomeSpeed, shinHomeStamina, tvShinHomeDate,
          tvShinHomeRankScore, tvShinNumber);
    }
    // getResourceName gives the package, type and entry name of the failing id for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
