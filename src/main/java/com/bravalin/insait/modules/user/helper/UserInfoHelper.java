/*
 * Wraps the account-related HTTP calls (password and captcha login, token refresh, profile save
 * and fetch, background image, role lookup, account-existence check, email binding and account
 * deletion) and mirrors their results into shared preferences and the BaseApp singleton. Each
 * method builds its request, sends it through HttpApiClient, and handles the reply in an anonymous
 * ApiResponseHandler that updates stored state before notifying a listener. Login replies go
 * through resolveLoginInfo, which stores tokens via setRefreshTokenInfo and persists the parsed
 * user via updateBaseInfoSaveToLocal; profile fetches end in that same persistence step. Instance
 * methods report to listeners registered through the two setters, so a listener must be set before
 * the reply arrives. Static methods either take their callback as an argument or only update
 * state.
 */
package com.bravalin.insait.modules.user.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.LoginTimePref;
import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.RefreshTokenCallback;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.Foot;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserRole;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.JsonUtils;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper {

	/**
	 * Listener for login results and for the instance account check. It is read when a reply
	 * arrives, so if it is null those results are dropped without notice. It is protected so
	 * subclasses can reach it.
	 */
	protected UserLoginHelperCallback mUserLoginHelperCallback;
	/**
	 * Listener for profile save, background upload and email bind or unbind results. If it is null
	 * those results are dropped.
	 */
	private UserInfoHelperCallback mUserInfoHelperCallback;
	/**
	 * Context used by the instance methods for sending requests, showing tips and logging out. It
	 * is held for the helper's whole lifetime.
	 */
	private final Context mContext;

	protected static final String TAG = "UserInfoHelper";

	/**
	 * Callback for the static account check. It receives the same -1, 0 or 1 codes that the
	 * instance check computes.
	 */
	public interface UserCheckAccountCallback {
		void onResponseCheckAccount(int accountType);
	}

	public UserInfoHelper(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Picks one role from the user's list: the first role marked as a team role, or else the first
	 * role overall. For example, [A, B(team), C(team)] yields B and [A, C] yields A. The pick is
	 * stored on BaseApp before the callback receives it. On failure, missing data or an empty
	 * list, the callback gets null and BaseApp's stored role is left unchanged.
	 */
	public static void fetchRoles(String userId, final DataCallback<UserRole> callBack) {
        final String url = String.format("user-info/users/%s/roles", userId);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {

            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                // Both checks come before getAsJsonArray, because that call casts the element and
                // would throw on a JSON null.
                if (success && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonArray array = response.getAsJsonArray("data");
                    if (array != null) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds UserRole
                        // objects rather than maps.
                        List<UserRole> userRoleList =
                                gson.fromJson(array, new TypeToken<List<UserRole>>() {}.getType());
                        if (userRoleList != null && userRoleList.size() > 0) {
                            UserRole userRole = userRoleList.get(0);
                            for (UserRole role : userRoleList) {
                                if (role.isTeamRole()) {
                                    userRole = role;
                                    break;
                                }
                            }
                            BaseApp.getInstance().setUserRole(userRole);
                            if (callBack != null) {
                                callBack.onComplete(userRole, "");
                            }
                            // Returning here keeps the null fallback below from firing a second
                            // completion.
                            return;
                        }
                    }
                }

                if (callBack != null) {
                    callBack.onComplete(null, "");
                }
            }
        };
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, responseHandler);
    }

	/**
	 * Loads the current user's avatar into the view as a circle. It prefers the temporary avatar
	 * whenever that value is non-null and otherwise uses the stored avatar URL. Posting to the
	 * view queues the load on the view's UI thread, so this method may be called from another
	 * thread.
	 */
	public static void setUserAvatarImg(final Context context, final ImageView imgView){
		UserInfo userInfo = BaseApp.getInstance().getUserInfo();
		if (userInfo.getTempAvatar() != null){
			imgView.post(() -> Glide.with(context)
					.load(userInfo.getTempAvatar())
					.placeholder(R.drawable.avatar_r)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.circleCrop()
					.into(imgView));
		}else {
			// The stored avatar URL is rewritten through the app's proxy before loading. The
			// temporary avatar above is loaded as it is.
			imgView.post(() -> Glide.with(context)
					.load(BaseApp.getProxy().getProxyUrl(userInfo.getAvatar()))
					.placeholder(R.drawable.avatar_r)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.circleCrop()
					.into(imgView));
		}
	}

    /**
     * Requests an OAuth token with the password grant, taking scope and client credentials from
     * ApiBaseUrl. The listener always receives LoginType.Phone and -1 as the last argument. The
     * user argument is null on failure and is whatever resolveLoginInfo produced on success.
     */
    public void loginByAccount(final String account, String pwd) {
		RequestParams params = new RequestParams();
		params.put("grant_type", "password");
		params.put("scope", ApiBaseUrl.getScore());
		params.put("client_id", ApiBaseUrl.getClientId());
		params.put("client_secret", ApiBaseUrl.getClientSecret());
		params.put("username", account);
		params.put("password", pwd);
		Logger.d(TAG, "登录账号 username => " + account);


		ApiResponseHandler responseHandler = new ApiResponseHandler() {

			public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
				super.onResponse(success, response, errorCode);
				UserInfo userInfo = null;
				if (success) {
					// The account is saved before parsing, so it is remembered even if the
					// principal fails to parse.
					UserSpUtils.getInstance().putString("login_account", account);
					userInfo = UserInfoHelper.resolveLoginInfo(response, LoginType.Phone);
					Logger.d(TAG, "登录服务器成功！");
				} else {
					// An UNKNOWN error carries no useful description, so a fixed login-failure
					// text is shown instead.
					if (errorCode == ErrorCode.UNKNOWN) {
						TipHelper.showWarnTip(mContext, R.string.login_fail);
					} else {
						TipHelper.showWarnTip(mContext, errorCode.getDescription());
					}
					Logger.e(TAG, "登录服务器失败！" + errorCode);
				}

				if (mUserLoginHelperCallback != null) {
					mUserLoginHelperCallback.onResponseLoginResult(LoginType.Phone, success, userInfo, -1);
				}
			}

		};

		// The token endpoint is called through the plain post method, without attaching an access
		// token.
		HttpApiClient.post(mContext, "joy-football/oauth/token", params, responseHandler);
	}

	/**
	 * Follows the same flow as password login but uses the captcha grant. The only other
	 * difference is the text shown for an UNKNOWN failure.
	 */
	public void loginByCaptcha(final String account, String captcha) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("grant_type", "captcha");
        requestParams.put("scope", ApiBaseUrl.getScore());
        requestParams.put("client_id", ApiBaseUrl.getClientId());
        requestParams.put("client_secret", ApiBaseUrl.getClientSecret());
        requestParams.put("account", account);
        requestParams.put("captcha", captcha);

        ApiResponseHandler responseHandler = new ApiResponseHandler() {

            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                UserInfo userInfo = null;
                if (success) {
                    UserSpUtils.getInstance().putString("login_account", account);
                    userInfo = UserInfoHelper.resolveLoginInfo(response, LoginType.Phone);

                    Logger.d(TAG, "登录服务器成功！");
                } else {
                    if (errorCode == ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, R.string.login_fail_captcha);
                    } else {
                        TipHelper.showWarnTip(mContext, errorCode.getDescription());
                    }
                    Logger.e(TAG, "登录服务器失败！" + errorCode);
                }
                if (mUserLoginHelperCallback != null) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.Phone, success, userInfo, -1);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", requestParams, responseHandler);
    }

    /**
     * Handles a successful token reply in this order: cache global data, store tokens, record
     * login type and time, then parse the user from data.principal. Tokens are stored before
     * parsing, so a malformed principal still leaves the session holding tokens. Any parse
     * exception is swallowed, leaving userInfo null, or non-null if the failure came after it was
     * assigned. A null result makes updateBaseInfoSaveToLocal clear the stored profile.
     */
    public static UserInfo resolveLoginInfo(JsonObject response, LoginType loginType) {
		// 查询全局配置
		BaseInfoHelper.cacheInitData();
		UserInfo userInfo = null;
		setRefreshTokenInfo(response);
		// If data is missing this is null, and the first use inside the try throws and is caught.
		JsonObject data = response.getAsJsonObject("data");
		DefaultSpUtils.getInstance().putString("login_type", loginType.tag);
		LoginTimePref.saveLoginTime();
		try {
			JsonObject getPrincipal = data.getAsJsonObject("principal");
			Gson gson = new Gson();
			userInfo = gson.fromJson(getPrincipal, UserInfo.class);
			// The user id is pushed to preferences only when it is non-empty.
			if (userInfo != null && !userInfo.getUserId().isEmpty()) {
				DefaultSpUtils.getInstance().updateUserId(userInfo.getUserId());
			}
			// isNew is optional; when it is absent or null, the parsed default is kept.
			JsonElement newElement = data.get("isNew");
			if (newElement != null && !newElement.isJsonNull()) {
				if (userInfo != null) {
					userInfo.isNew = newElement.getAsBoolean();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even after a failed parse, so the local copy is always either replaced or
		// cleared.
		updateBaseInfoSaveToLocal(userInfo);
		return userInfo;
	}

	/**
	 * PUTs the profile as JSON. Optional fields are added only when set: foot is skipped when
	 * NONE, a shirt number or group id of 0 counts as unset, and empty strings are left out. On
	 * TOKENEXPIRED the token is refreshed and the whole call repeats with the same userInfo. Any
	 * other reply updates the local copy on success and reports to the listener.
	 */
	public void saveUserInfo(final Context context, UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        JSONObject jsonParams = new JSONObject();
        try {
			jsonParams.put("name", userInfo.getNickname());
            jsonParams.put("avatar", userInfo.getAvatar());
			jsonParams.put("gender", userInfo.getGender());
			jsonParams.put("birthday", userInfo.getBirthday());
			jsonParams.put("regionId", userInfo.getRegionId());
			jsonParams.put("height", userInfo.getHeight());
			jsonParams.put("weight", userInfo.getWeight());
			StringBuilder sb = new StringBuilder();
			// Expects getPositions to return a list; iterating a null list would throw. Positions
			// are joined with "/", so [A, B] becomes "A/B" using each item's toString.
			for (Position item : userInfo.getPositions()) {
				// The separator goes only before the second and later items.
				if (!TextUtils.isEmpty(sb)) {
					sb.append("/");
				}
				sb.append(item.toString());
			}
			if (!TextUtils.isEmpty(sb.toString()))
				jsonParams.put("position", sb.toString());

			if (userInfo.getFoot() != Foot.NONE) {
				jsonParams.put("preferFoot", userInfo.getFoot().value);
			}
			if (userInfo.getHomeTeam() != null) {
				jsonParams.put("hostTeam", userInfo.getHomeTeam().name);
			}
			if (userInfo.getShirtNumber() != 0) {
				jsonParams.put("shirtNumber", userInfo.getShirtNumber());
			}
			if (userInfo.getPriorityGroupId() != 0L) {
				jsonParams.put("priorityGroupId", userInfo.getPriorityGroupId());
			}
			if (!TextUtils.isEmpty(userInfo.getPriorityGroupName())) {
				jsonParams.put("priorityGroupName", userInfo.getPriorityGroupName());
			}
			if (!TextUtils.isEmpty(userInfo.getPriorityGroupLogo())) {
				jsonParams.put("priorityGroupLogo", userInfo.getPriorityGroupLogo());
			}
			if (!TextUtils.isEmpty(userInfo.getCardProfileUrl())){
				jsonParams.put("cardProfileUrl", userInfo.getCardProfileUrl());
			}
			if (!TextUtils.isEmpty(userInfo.getCardPosition())){
				jsonParams.put("cardPosition", userInfo.getCardPosition());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        Logger.d(TAG, "保存更新用户信息 param=>" + jsonParams.toString());
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (errorCode == ErrorCode.TOKENEXPIRED) {
                    // The retry re-enters saveUserInfo, so the listener is notified by the retried
                    // request. If the refresh fails the listener gets false. If the refresh reply
                    // itself is TOKENEXPIRED, refreshAccessToken logs out and this lambda never
                    // runs.
                    refreshAccessToken(context, success1 -> {
						if (success1) {
							saveUserInfo(context, userInfo);
						} else {
                            if (mUserInfoHelperCallback != null) {
                                mUserInfoHelperCallback.saveUserInfoResult(false);
                            }
                        }
					});
                } else {
                    if (success) {
                    	// The local copy changes only after the server accepts the update.
                    	updateBaseInfoSaveToLocal(userInfo);
						Logger.d(TAG, "保存更新用户信息成功");
					} else {
						if (errorCode == ErrorCode.UNAUTHORIZED) {
							// An UNAUTHORIZED reply logs the user out through BaseApp.
							BaseApp.getInstance().logout(mContext);
						}
						Logger.d(TAG, "保存更新用户信息失败");
					}
                    if (mUserInfoHelperCallback != null) {
                        mUserInfoHelperCallback.saveUserInfoResult(success);
                    }
                }
            }
        };
        HttpApiClient.putByAccessToken(context, "joy-football/account/profile", jsonParams, responseHandler);
    }

    /**
     * 上传用户背景
     */
	public void uploadWithAvatarBg(final Context context, String avatarBg) {
		if (avatarBg == null) {
			return;
		}

		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("bgImage", avatarBg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ApiResponseHandler responseHandler = new ApiResponseHandler() {
			@Override
			public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
				super.onResponse(success, response, errorCode);
				if (errorCode == ErrorCode.TOKENEXPIRED) {
					// After an expiry the token is refreshed but the upload is not repeated. The
					// listener gets false whatever the refresh outcome.
					refreshAccessToken(context, success1 -> {
						if (mUserInfoHelperCallback != null) {
							mUserInfoHelperCallback.saveUserBgImageResult(false);
						}
					});
				} else {
                    if (success) {
                        BaseApp.getInstance().setAvatarBg(avatarBg);
                        Logger.d(TAG, "保存用户背景成功");
                    } else {
                        if (errorCode == ErrorCode.UNAUTHORIZED) {
                            BaseApp.getInstance().logout(mContext);
                        }
                        Logger.d(TAG, "保存更新用户背景失败");
                    }
                    if (mUserInfoHelperCallback != null) {
                        mUserInfoHelperCallback.saveUserBgImageResult(success);
                    }
				}
			}
		};
		HttpApiClient.postByAccessToken(context, "joy-football/user/extension", jsonParams, responseHandler);
	}

    /**
     * 获取用户背景
      */
    public static void getAvatarBgImage() {

        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success) {
                    JsonElement dataElement = response.get("data");
                    if (dataElement != null && !dataElement.isJsonNull()) {
                        JsonObject data = response.getAsJsonObject("data");
                        if (data != null) {
                            JsonElement bgElement = data.get("bgImage");
                            if (bgElement != null && !bgElement.isJsonNull()) {
                                String bgImage = bgElement.getAsString();

                                BaseApp.getInstance().setAvatarBg(bgImage);
                            }

                        }
                    }
                } else {
                    Logger.e(TAG, "获取用户成就活跃度失败！" + errorCode);
                }
            }
        };
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/user/extension", responseHandler);
    }

    /**
     * Persists the user, or clears the stored copy when given null. parseSpecial runs before
     * serializing, so the stored JSON holds its result. Preferences are written first, then
     * BaseApp, then the update event. The event is posted only when the avatar is non-empty and
     * carries that avatar path.
     */
    public static void updateBaseInfoSaveToLocal(UserInfo userInfo) {
		if (userInfo != null) {
			userInfo.parseSpecial();

			UserSpUtils.getInstance().putBoolean("is_save_userinfo", true);
			String userInfoStr = new Gson().toJson(userInfo);
			UserSpUtils.getInstance().putString("select_user_info", userInfoStr);
			Logger.d(TAG, "保存用户信息到本地成功！");
			BaseApp.getInstance().setUserInfo(userInfo);
			if (!TextUtils.isEmpty(userInfo.getAvatar())){
                EventBus.getDefault().post(new InfoUpdateEvent(true).setHeadPath(userInfo.getAvatar()));
            }
		} else {
			// On null only the saved flag and the stored JSON are reset; BaseApp's current user is
			// not touched.
			UserSpUtils.getInstance().putBoolean("is_save_userinfo", false);
			UserSpUtils.getInstance().putString("select_user_info", "");
			Logger.d(TAG, "保存用户信息到本地失败！userInfo = null");
		}
	}

    /**
     * Fetches a player profile and merges only the player fields (positions, foot, team, shirt
     * number, group and card fields) into the current user, keeping all other fields. If there is
     * no current user, the fetched one is stored whole. There is no callback, and failures change
     * nothing.
     */
    public static void getUserInfo(String playerId) {
    	String url = String.format("joy-shinguard/players/%s", playerId);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {

            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success && response.has("data") && !response.get("data").isJsonNull()) {
					JsonObject data = response.getAsJsonObject("data");
					if (data != null) {
						Gson gson = new Gson();
						UserInfo userInfo = gson.fromJson(data, new TypeToken<UserInfo>() {
						}.getType());
						if (userInfo != null) {
							userInfo.parseSpecial();
							UserInfo curUserInfo = BaseApp.getInstance().getUserInfo();
							if (curUserInfo != null) {
								curUserInfo.setPositions(userInfo.getPositions());
								// Foot is copied through its value, not as the enum object.
								curUserInfo.setFootValue(userInfo.getFoot().value);
								curUserInfo.setHomeTeam(userInfo.getHomeTeam());
								curUserInfo.setShirtNumber(userInfo.getShirtNumber());
								curUserInfo.setPriorityGroupId(userInfo.getPriorityGroupId());
								curUserInfo.setPriorityGroupName(userInfo.getPriorityGroupName());
								curUserInfo.setPriorityGroupLogo(userInfo.getPriorityGroupLogo());
								curUserInfo.setCardProfileUrl(userInfo.getCardProfileUrl());
								curUserInfo.setCardPosition(userInfo.getCardPosition());
								updateBaseInfoSaveToLocal(curUserInfo);
							} else {
								updateBaseInfoSaveToLocal(userInfo);
							}
						}
					}
				}


            }
        };
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, responseHandler);
    }

    /**
     * Sends the same request but hands the parsed profile to the callback without touching stored
     * state. The callback gets null on any failure and is called without a null check, so it must
     * be supplied.
     */
    public static void getUserInfo(String playerId, final DataCallback<UserInfo> callback) {
        String url = String.format("joy-shinguard/players/%s", playerId);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {

            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(data, new TypeToken<UserInfo>() {
                        }.getType());
                        if (userInfo != null) {
                            userInfo.parseSpecial();
                            callback.onComplete(userInfo, "");
                            return;
                        }
                    }
                }
                callback.onComplete(null, "");
            }
        };
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, responseHandler);
    }



	public void setUserInfoHelperCallback(UserInfoHelperCallback mUserInfoHelperCallback) {
		this.mUserInfoHelperCallback = mUserInfoHelperCallback;
	}

	/**
	 * Binds an external account id and nickname to the email account. The listener gets (success,
	 * true), where true marks a bind; the unbind below passes false.
	 */
	public void emailBindFacebookId(final String facebookId, final String facebookNickName) {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("facebookId", facebookId);
			jsonParams.put("facebookNickname", facebookNickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiResponseHandler responseHandler = new ApiResponseHandler() {
			@Override
			public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
				super.onResponse(success, response, errorCode);
				if (!success) {
					// The tip is shown only when an UNKNOWN error comes with body code 11008; the
					// null check on get guards the primitive read.
					if (errorCode == ErrorCode.UNKNOWN && response.get("code") != null &&
					    response.getAsJsonPrimitive("code").getAsInt() == 11008) {
						TipHelper.showWarnTip(mContext, R.string.email_bind_facebook_error_tip);
					}
				}
				if (mUserInfoHelperCallback != null) {
					mUserInfoHelperCallback.onEmailBindFacebookResult(success, true);
				}
			}
		};
		HttpApiClient.postByAccessToken(mContext, "joy-football/email/bind", jsonParams, responseHandler);
	}

	/**
	 * Deletes the binding; on success the locally stored binding data is cleared through BaseApp.
	 */
	public void emailUnbindFacebookId() {
		ApiResponseHandler responseHandler = new ApiResponseHandler() {
			@Override
			public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
				super.onResponse(success, response, errorCode);
				if (success) {
                    BaseApp.getInstance().clearFacebookData();
				}
				if (mUserInfoHelperCallback != null) {
					mUserInfoHelperCallback.onEmailBindFacebookResult(success, false);
				}
			}
		};
		HttpApiClient.deleteByAccessToken(mContext, "joy-football/email/bind", responseHandler);
	}

	/**
	 * Exchanges the stored refresh token for new tokens; if none is stored, an empty string is
	 * sent. On success the new tokens are stored and the callback gets true. On a TOKENEXPIRED
	 * failure BaseApp.logoutRepeat runs and the callback is never invoked, so a waiting caller
	 * gets no result. Any other failure reports false.
	 */
	public static void refreshAccessToken(Context context, final RefreshTokenCallback refreshTokenCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("grant_type", "refresh_token");
        // The refresh token is read at call time, so it is the latest one stored by
        // setRefreshTokenInfo.
        requestParams.put("refresh_token", DefaultSpUtils.getInstance().getString("refreshToken", ""));
        requestParams.put("scope", ApiBaseUrl.getScore());
        requestParams.put("client_id", ApiBaseUrl.getClientId());
        requestParams.put("client_secret", ApiBaseUrl.getClientSecret());

        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                if (success) {
                    UserInfoHelper.setRefreshTokenInfo(response);
                    Logger.d(TAG, "刷新token成功");

                } else {
                    Logger.e(TAG, "刷新token失败" + errorCode);
					if (errorCode == ErrorCode.TOKENEXPIRED) {
						BaseApp.getInstance().logoutRepeat();
						return;
					}
                }
                if (refreshTokenCallback != null){
                    refreshTokenCallback.onResult(success);
                }
            }
        };
        HttpApiClient.postByAccessToken(context, "joy-football/oauth/token", requestParams, responseHandler);
    }

	/**
	 * Instance form that reports through the login listener. Only an exists value of true gives 1;
	 * missing data or a missing field gives 0, and a failed request gives -1.
	 */
	public void checkAccountExists(String account) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("account", account);
		ApiResponseHandler responseHandler = new ApiResponseHandler() {

			public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
				super.onResponse(success, response, errorCode);
				int accountType = 0; // -1 请求失败， 0 未注册， 1 已注册

				if (success) {
					JsonObject data = response.getAsJsonObject("data");
					if (data != null) {
						JsonElement exists = data.get("exists");
						if ((exists != null) && exists.getAsBoolean()) {
							accountType = 1;
						}
					}
				} else {
					accountType = -1;
				}

				if (mUserLoginHelperCallback != null) {
					mUserLoginHelperCallback.onResponseCheckAccount(accountType);
				}
			}

		};

		HttpApiClient.getNotAccessToken(mContext, "joy-football/account/exists", requestParams, responseHandler);
	}


    /**
     * Same check and codes as the instance form, but reported through the given callback, with
     * each branch logged.
     */
    public static void checkAccountExists(final String account, final UserCheckAccountCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("account", account);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {

            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                int accountType = 0; // -1 请求失败， 0 未注册， 1 已注册

                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        JsonElement exists = data.get("exists");
                        // A present exists field decides 1 or 0 directly; when it is missing,
                        // accountType stays 0.
                        if (exists != null) {
                            boolean isRegister = exists.getAsBoolean();
                            accountType = isRegister ? 1 : 0;
                            Logger.e(TAG,"检查账号是否存在成功 isRegister " + isRegister);

                        } else {
                            Logger.e(TAG,"检查账号是否存在错误 exists = null");
                        }
                    } else {
                        Logger.e(TAG,"检查账号是否存在错误 data = null");
                    }
                } else {
                    Logger.e(TAG,"检查账号是否存在错误" + errorCode);
                    accountType = -1;
                }

                if (callback != null) {
                    callback.onResponseCheckAccount(accountType);
                }
            }

        };
        HttpApiClient.getNotAccessToken(BaseApp.getInstance(), "joy-football/account/exists", requestParams, responseHandler);
    }

    /**
     * Deletes the user record. The callback receives the success flag and a null message.
     */
    public static void deleteAccount(String userId, final DataCallback<Boolean> callback) {
        String url = String.format("user-info/users/%s", userId);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {

            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
				super.onResponse(success, response, errorCode);
				if (callback != null) {
					callback.onComplete(success, null);
				}
			}

			// A 2xx status is treated as success without parsing the body.
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				if (statusCode >= 200 && statusCode < 300) {
					onResponse(true, null, null);
				} else {
					JsonObject jsonResponse = JsonUtils.byteToJsonObject(response);
					if (null == jsonResponse) {
						onResponse(false, null, null);
					} else {
						onResponse(true, jsonResponse, null);
					}
				}
			}
        };
        HttpApiClient.deleteByAccessToken(BaseApp.getInstance(), url, responseHandler);
    }

	/**
	 * Stores the four token fields from data, plus the current time in milliseconds, in default
	 * preferences. It then sets the token and token type on HttpApiClient so later requests use
	 * them. Each field must be present, because get returns null for a missing key and getAsString
	 * would then throw.
	 */
	public static void setRefreshTokenInfo(JsonObject response) {
		JsonObject oauthObj = response.getAsJsonObject("data");
		if (oauthObj != null) {
			DefaultSpUtils.getInstance().putString("accessToken", oauthObj.get("access_token").getAsString());
			DefaultSpUtils.getInstance().putString("refreshToken", oauthObj.get("refresh_token").getAsString());
			DefaultSpUtils.getInstance().putString("expiredIn", oauthObj.get("expires_in").getAsString());
			DefaultSpUtils.getInstance().putString("tokenType", oauthObj.get("token_type").getAsString());
			DefaultSpUtils.getInstance().putLong("refresh_time", System.currentTimeMillis());
            HttpApiClient.setToken(oauthObj.get("access_token").getAsString());
            HttpApiClient.setTokenType(oauthObj.get("token_type").getAsString());
        }else{
            Logger.e(TAG,"设置token失败 data=null");
        }
    }

    /**
     * Must be set before login or the account check replies, or their results are dropped.
     */
    public void setUserLoginHelperCallback(UserLoginHelperCallback userLoginHelperCallback) {
        this.mUserLoginHelperCallback = userLoginHelperCallback;
    }

}
