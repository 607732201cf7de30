/*
 * The account tab shows the user's avatar, nickname, vip state and a total duration, and sends the
 * tab's buttons to other screens. userInfoData drives the header: non-null info with a uid fills
 * the avatar and nickname and picks the vip text by account level. refreshUserInfo asks for fresh
 * user data and re-observes the duration, throttled to once per second; it runs after the activity
 * is created and whenever the fragment is shown again. Returning with RESULT_OK from the screen
 * opened for request 4097 reloads the duration.
 */
package com.iflytek.docs.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.edit.shorthand.viewmodel.ShorthandViewModel;
import com.iflytek.docs.business.user.qrscan.QrScanActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.TimeUtils;
import unnamed.DebugLog;
import unnamed.DurationFormatter;
import unnamed.EmptyExtras;
import unnamed.PermissionRationales;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserManager;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_userhead)
    public ImageView ivUserHead;

    @BindView(R.id.tv_nickname)
    public TextView tvNickName;

    @BindView(R.id.tv_vip_entrance)
    public TextView mTvVipEntrance;

    @BindView(R.id.tv_vip_title)
    public TextView mTvVipTitle;

    @BindView(R.id.btn_alert_username)
    public View btnAlertUserName;

    @BindView(R.id.tv_vip_content)
    public TextView mTvVipContent;

    @BindView(R.id.tv_get_duration)
    public TextView tvGetDuration;

    @BindView(R.id.tv_duration)
    public TextView tvDuration;

    public UserViewModel userViewModel;

    public ShorthandViewModel shorthandViewModel;

    /**
     * Handles all ten ids bound above by switching on the view id; most cases only start an
     * ARouter route.
     */
    @OnClick({R.id.iv_userhead, R.id.btn_alert_username, R.id.btn_mine_account, R.id.btn_mine_recycle,
            R.id.btn_mine_help, R.id.btn_mine_about, R.id.btn_logout, R.id.btn_login_scan,
            R.id.tv_get_duration, R.id.tv_vip_entrance})
    public void onLogoutClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mine_account:
                ARouter.getInstance().build("/ui/userinfo/detail").navigation();
                break;
            case R.id.btn_alert_username:
                ARouter.getInstance().build("/ui/userinfo/detail").navigation(getActivity());
                break;
            case R.id.btn_logout:
                UserManager.getInstance().logout(getActivity());
                break;
            case R.id.btn_mine_recycle:
                ARouter.getInstance().build("/ui/recyclebin").navigation(getActivity(),new EmptyExtras());
                break;
            case R.id.btn_mine_help:
                ARouter.getInstance().build("/ui/user_guide").navigation();
                break;
            case R.id.btn_mine_about:
                ARouter.getInstance().build("/ui/about").navigation();
                break;
            case R.id.iv_userhead:
                ARouter.getInstance().build("/ui/userinfo/headicon_preview").navigation(getActivity());
                break;
            case R.id.tv_vip_entrance:
                Postcard vipOpenPostcard = RouteNavigator.navToVipOpen();
                vipOpenPostcard.navigation();
                break;
            case R.id.btn_login_scan:
                // Scanning needs a valid token, and without one the login screen opens instead.
                // With one, the camera permission is requested with the rationale requester
                // attached, and the scanner starts only when it is granted; a denial does nothing.
                if (UserManager.getInstance().isTokenValid()) {
                    PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.CAMERA);
                    permissionUtils.explain(PermissionRationales.createExplainRequester());
                    permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(getActivity(), QrScanActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                    permissionUtils.request();
                } else {
                    ARouter.getInstance().build("/ui/login").navigation(getActivity());
                }
                break;
            case R.id.tv_get_duration:
                Postcard postCard = RouteNavigator.navToAppInfo();
                // completion resolves the route so getDestination returns the target activity
                // class. Building the Intent here lets the fragment's own startActivityForResult
                // run, so the result returns to onActivityResult below with request code 4097.
                LogisticsCenter.completion(postCard);
                Intent intent = new Intent(getActivity(), postCard.getDestination());
                intent.putExtras(postCard.getExtras());
                startActivityForResult(intent, 4097);
                break;
            default:
                break;
        }

    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userViewModel = createViewModel(UserViewModel.class);
        shorthandViewModel = createViewModel(ShorthandViewModel.class);
        // Observed with the view lifecycle owner so updates stop with the view; info without a uid
        // is ignored and the previous header stays.
        userViewModel.userInfoData.observe(getViewLifecycleOwner(), userInfo -> {
            DebugLog.info("MineFragment", "onChanged|" + userInfo);
            if (userInfo != null) {
                if (userInfo.getUid() == null) {
                    return;
                }
                UserManager.getInstance().loadAvatar(userInfo.getHeadPhotoUrl(), ivUserHead);
                tvNickName.setText(userInfo.getNickname());


                // Level 1 or lower shows the open-vip prompt; higher levels show the end date,
                // formatted yyyy-MM-dd, inside title_vip_end_time, plus the renew prompt.
                if (userInfo.getAccountLevel() <= 1) {
                    mTvVipContent.setText(getString(R.string.title_enjoy_more_rights));
                    mTvVipEntrance.setText(getString(R.string.entrance_open_vip));
                } else {
                    String vipEndTime = TimeUtils.millis2String(userInfo.getVipEndTime(), "yyyy-MM-dd");
                    String vipTitle = String.format(getString(R.string.title_vip_end_time), vipEndTime);
                    mTvVipContent.setText(vipTitle);
                    mTvVipEntrance.setText(getString(R.string.entrance_renew_vip));
                }
            }
        });
        userViewModel.observeUserInfo();
        refreshUserInfo();
    }

    /**
     * Milliseconds of the last refreshUserInfo call; starting at 0 lets the first call pass the
     * time check.
     */
    public long lastRefreshTime;

    // 一秒内不重复刷新
    public final void refreshUserInfo() {
        // A refresh already in progress also skips the call, and the duration is re-observed only
        // together with a refresh.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            if (!userViewModel.isUserInfoRefreshing()) {
                userViewModel.refreshUserInfo();
                observeDuration();
            }
        }
        // The stamp moves on every call, refreshed or not. With calls at 5000, 5800 and 6600 ms,
        // only the first refreshes, because each later gap is 800 ms.
        lastRefreshTime = System.currentTimeMillis();
    }

    public final void observeDuration() {
        // Each call registers another observer on what fetchTotalDuration returns, bound to the
        // view lifecycle.
        shorthandViewModel.fetchTotalDuration().observe(getViewLifecycleOwner(), duration -> {
            // Null durations leave the previous text in place. Unboxed, as format(Long) formats a
            // point in time.
            if (duration != null) {
                tvDuration.setText(DurationFormatter.format((long) duration));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 for request 1001 reopens the QR scanner. Request 4097 with RESULT_OK means
        // the screen started from the get-duration button finished, so the total is fetched again.
        if (requestCode == 1001 && resultCode == 1001) {
            Intent intent1 = new Intent(getActivity(), QrScanActivity.class);
            startActivity(intent1);
        }else if ( requestCode == 4097 && resultCode == Activity.RESULT_OK){
            observeDuration();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by hide and show gets no onResume, so becoming visible again
        // triggers the throttled refresh.
        if (!hidden) {
            refreshUserInfo();
        }
    }
}
