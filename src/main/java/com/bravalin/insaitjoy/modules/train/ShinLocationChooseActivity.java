/*
 * Lets the user pick playing positions from a grid of buttons and hands the pick back to the
 * calling activity. The redirectTo helpers start it for a result under LOCATION_CODE. onCreate
 * wires every button to onClick and preselects positions from the stored user info or from the
 * intent. Taps on position buttons go to chooseView (one choice) or multiChooseView (up to three),
 * which map button ids to Position values through chooseResId, while selectPosition maps the other
 * way for preselection. Confirm packs the choice under "USER_POSITION" as a String in single mode
 * or an ArrayList of strings in multi mode.
 */
package com.bravalin.insaitjoy.modules.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;

import java.util.ArrayList;

import org.xutils.x;

public class ShinLocationChooseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code the caller matches in onActivityResult; both redirectTo overloads start the
	 * screen with it.
	 */
	public static final int LOCATION_CODE = 20120;
	private static final String EXTRA_MULTI = "multi_picker";
	private static final String EXTRA_POSITION = "extra_position";

	/**
	 * Button holding the single-mode selection, kept so the next pick can clear its selected
	 * state.
	 */
	private Button mChooseButton;

	private Position mPosition;
	/**
	 * Multi-mode picks as Position.toString() values in tap order; created only when multiPicker
	 * is true and returned as it stands on confirm.
	 */
	private ArrayList<String> positionList;
	private boolean multiPicker;

	/**
	 * The context must be an Activity because it is cast to start for a result; any other context
	 * throws ClassCastException.
	 */
	public static void redirectTo(Context context,boolean multi_picker){
		Intent intent = new Intent(context,ShinLocationChooseActivity.class);
		intent.putExtra(EXTRA_MULTI, multi_picker);
		((Activity) context).startActivityForResult(intent, LOCATION_CODE);
		((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
	}

	/**
	 * Single-choice entry that preselects the given position name; if the name is null or empty,
	 * onCreate falls back to the user's stored position.
	 */
	public static void redirectTo(Context context, String mPosition){
		Intent intent = new Intent(context,ShinLocationChooseActivity.class);
		intent.putExtra(EXTRA_POSITION, mPosition);
		intent.putExtra(EXTRA_MULTI, false);
		((Activity) context).startActivityForResult(intent, LOCATION_CODE);
		((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_location_choose);
		x.view().inject(this);

		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.btn_location_cf).setOnClickListener(this);
		findViewById(R.id.btn_location_lw).setOnClickListener(this);
		findViewById(R.id.btn_location_rw).setOnClickListener(this);
		findViewById(R.id.btn_location_ss).setOnClickListener(this);
		findViewById(R.id.btn_location_amf).setOnClickListener(this);
		findViewById(R.id.btn_location_lmf).setOnClickListener(this);
		findViewById(R.id.btn_location_cmf).setOnClickListener(this);
		findViewById(R.id.btn_location_rmf).setOnClickListener(this);
		findViewById(R.id.btn_location_dmf).setOnClickListener(this);
		findViewById(R.id.btn_location_lb).setOnClickListener(this);
		findViewById(R.id.btn_location_rb).setOnClickListener(this);
		findViewById(R.id.btn_location_cb).setOnClickListener(this);
		findViewById(R.id.btn_location_gk).setOnClickListener(this);
		findViewById(R.id.btn_location_cancel).setOnClickListener(this);
		findViewById(R.id.btn_location_comfirm).setOnClickListener(this);

		// Single mode is the default when the extra is absent.
		multiPicker = getIntent().getBooleanExtra(EXTRA_MULTI,false);
		if(multiPicker){
			positionList = new ArrayList<>();
			// 依据UserInfo已有的位置标签选择位置标签
			if(BaseApp.getInstance().getUserInfo().getPositions() != null){
				// Each stored position goes through the same toggle as a tap, so the cap of three
				// applies: a fourth distinct position is ignored, and a repeated one switches its
				// button back off.
				for(Position position : BaseApp.getInstance().getUserInfo().getPositions()){
					selectPosition(position);
				}
			}
		}
		else{
			// 依据UserInfo已有的位置标签选择位置标签
			Position mPosition = BaseApp.getInstance().getUserInfo().getPosition();
			String position = getIntent().getStringExtra(EXTRA_POSITION);
			// A non-empty intent position takes precedence over the stored one; if either path
			// yields null, selectPosition ignores it and nothing is preselected.
			selectPosition(!TextUtils.isEmpty(position) ? Position.getPosition(position) : mPosition);
		}
	}

	@Override
	public void onClick(View v) {
		// Close and cancel share one exit that sets no result; every other registered view is a
		// position button.
		switch (v.getId()) {
			case R.id.btn_close:
			case R.id.btn_location_cancel:
				finish();
				overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
				break;
			case R.id.btn_location_comfirm:
				Intent data = new Intent();
				if(multiPicker){
					data.putStringArrayListExtra("USER_POSITION",positionList);
				}
				else{
					// Nothing chosen yet: wait for a choice or cancel.
					if(mPosition == null) return;
					data.putExtra("USER_POSITION", mPosition.toString());
				}
				// setResult runs before finish, so the caller receives RESULT_OK together with the
				// data.
				setResult(Activity.RESULT_OK,data);

				finish();
				overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
				break;
			default:
				if(multiPicker){
					multiChooseView(v);
				}
				else{
					chooseView(v);
				}
				break;
		}
	}

	private void chooseView(View v){
		// Tapping the current choice again does nothing, so single mode never ends up with no
		// selection once one is made.
		if (mChooseButton != null && mChooseButton.equals(v)) {
			return;
		}

		if (mChooseButton != null) {
			mChooseButton.setSelected(false);
		}
		v.setSelected(true);
		// The cast requires every position view to be a Button.
		mChooseButton = (Button) v;
		mPosition = chooseResId(v.getId());
	}

	private void multiChooseView(View v){
		Position position = chooseResId(v.getId());

		// At the cap of three, the only allowed action is deselecting a currently selected pick.
		// For example, with CF, LW and RW chosen, tapping SS does nothing, while tapping LW clears
		// it and leaves two.
		if(positionList.size() == 3){
			if(positionList.contains(position.toString())){
				if(!v.isSelected()) return;
				v.setSelected(false);
				positionList.remove(position.toString());
			}
		}
		else{
			// Below the cap, the view's selected flag decides: flip it, then add or remove the
			// matching string so the list mirrors the buttons.
			v.setSelected(!v.isSelected());
			if(v.isSelected()){
				positionList.add(chooseResId(v.getId()).toString());
			}
			else{
				positionList.remove(chooseResId(v.getId()).toString());
			}
		}
	}

	/**
	 * Any id outside the thirteen position buttons yields CF, because that is the starting value.
	 */
	private Position chooseResId(int resId){
		Position mPosition = Position.CF;
		switch (resId) {
			case R.id.btn_location_cf:
				mPosition = Position.CF;
				break;
			case R.id.btn_location_lw:
				mPosition = Position.LW;
				break;
			case R.id.btn_location_rw:
				mPosition = Position.RW;
				break;
			case R.id.btn_location_ss:
				mPosition = Position.SS;
				break;
			case R.id.btn_location_amf:
				mPosition = Position.AMF;
				break;
			case R.id.btn_location_lmf:
				mPosition = Position.LMF;
				break;
			case R.id.btn_location_cmf:
				mPosition = Position.CMF;
				break;
			case R.id.btn_location_rmf:
				mPosition = Position.RMF;
				break;
			case R.id.btn_location_dmf:
				mPosition = Position.DMF;
				break;
			case R.id.btn_location_lb:
				mPosition = Position.LB;
				break;
			case R.id.btn_location_rb:
				mPosition = Position.RB;
				break;
			case R.id.btn_location_cb:
				mPosition = Position.CB;
				break;
			case R.id.btn_location_gk:
				mPosition = Position.GK;
				break;
		}
		return mPosition;
	}

	private void selectPosition(Position choose){
		if(choose == null) return;

		// A Position not listed below leaves this new View, which belongs to no layout, as the one
		// passed on.
		View choosedButton = new View(getBaseContext());
		switch (choose) {
			case CF:
				choosedButton = findViewById(R.id.btn_location_cf);
				break;
			case LW:
				choosedButton = findViewById(R.id.btn_location_lw);
				break;
			case RW:
				choosedButton = findViewById(R.id.btn_location_rw);
				break;
			case SS:
				choosedButton = findViewById(R.id.btn_location_ss);
				break;
			case AMF:
				choosedButton = findViewById(R.id.btn_location_amf);
				break;
			case LMF:
				choosedButton = findViewById(R.id.btn_location_lmf);
				break;
			case CMF:
				choosedButton = findViewById(R.id.btn_location_cmf);
				break;
			case RMF:
				choosedButton = findViewById(R.id.btn_location_rmf);
				break;
			case DMF:
				choosedButton = findViewById(R.id.btn_location_dmf);
				break;
			case LB:
				choosedButton = findViewById(R.id.btn_location_lb);
				break;
			case RB:
				choosedButton = findViewById(R.id.btn_location_rb);
				break;
			case CB:
				choosedButton = findViewById(R.id.btn_location_cb);
				break;
			case GK:
				choosedButton = findViewById(R.id.btn_location_gk);
				break;
		}

		// Reusing the tap handlers keeps the preselected state and the returned data consistent
		// with what the buttons show.
		if(multiPicker){
			multiChooseView(choosedButton);
		}
		else{
			chooseView(choosedButton);
		}
	}
}
