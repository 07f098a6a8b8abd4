/*
 * Base class for the app's fragments. It inflates the subclass layout once and reuses it each time
 * the view is recreated, binds views with ButterKnife, then runs the hooks init, initData and
 * initListener in that order. It also offers shared helpers: toasts, a loading dialog, confirm
 * dialogs that lead to the real-name or profile-update screens, and guarded navigation to profile
 * and web pages. jumpToHomepage can route to toReal or toUpdate, and toReal with ret 40 routes to
 * jumpToWeb. lastClickTime is shared by onResume and jumpToWeb to drop repeated taps.
 */
package com.dalsaren.love.az.Base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.CustomDialog;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;

import java.util.Calendar;

public abstract class BaseFragment extends Fragment {
    protected Unbinder unbinder;
    /**
     * Inflated once in onCreateView and kept for the fragment's lifetime, so a fragment that comes
     * back from the back stack shows the same view instead of a fresh inflation.
     */
    protected View mRootView;
    /**
     * Set from getActivity() in onViewCreated and null until then, so showToast, showProgress,
     * jumpToActivity and jumpToWeb need the view to have been created.
     */
    public Context mContext;
    CustomDialog customDialog;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time in milliseconds of the last accepted jumpToWeb, also reset in onResume; jumpToWeb
     * ignores calls that come within 500 ms of it.
     */
    public long lastClickTime = 0;
    /**
     * Built only on the first toUpdate call and reused after that, so later calls show that first
     * call's message and button text again.
     */
    private AlertDialog alertDialog4;
    private XTabLayout tablayout;
    protected View statusBarView;
    private AlertDialog realAlertDialog;
    public BaseFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutId(), container, false);
        } else {
            // A view can have only one parent and the container adds the returned view again, so
            // the view is first detached from the parent left over from the previous creation.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that bound fields are ready inside init, which runs before
        // initData and initListener.
        unbinder = ButterKnife.bind(this, mRootView);
        mContext = getActivity();
        fitsLayoutOverlap();
        init();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the fragment resumes at t=10000 and jumpToWeb is called at t=10300, so 300 is
        // not over 500 and the call is ignored; a call at t=10600 opens the page.
        lastClickTime = Calendar.getInstance().getTimeInMillis();
    }

    public String getImagePath(String path) {
        // Joins the value stored under "osspath" and the given path directly, with no separator
        // added.
        return SharedPreUtil.getString(getActivity(), "osspath") + path;
    }

    public void showToast(String msg){
        // Null or empty messages show nothing.
        if(TextUtils.isEmpty(msg)){
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }




    private void fitsLayoutOverlap() {

    }


    public void showProgress() {

        // Created on first use and then reused, so repeated calls show the same loading dialog.
        if (customDialog == null) {
            customDialog = new CustomDialog(mContext, "正在加载...");
        }
        customDialog.show();

    }

    protected void dismissProgress() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    /**
     * Layout resource id that onCreateView inflates once.
     */
    protected abstract int setLayoutId();

    /**
     * Called each time the view is created, after binding and before initData and initListener.
     */
    protected abstract void init();

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void jumpToActivity(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }
    public void toReal(String message, String sure){
       // Passes ret 0, so the positive button opens RealnameActivity.
       toReal(message, sure, 0);

    }
    public void toReal(String message, String sure,int ret){
        // Rebuilt whenever it is not showing, so each call shows its own message and button text,
        // and the button acts on its own ret.
        if(realAlertDialog==null||!realAlertDialog.isShowing()){
            realAlertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Only ret 40 opens the web page path through jumpToWeb, which applies
                            // its own stored-root, connection and repeat-tap checks; every other
                            // value opens RealnameActivity.
                            if(ret  == 40){
                                jumpToWeb("/auth/auth-actor/");
                            }else{
                                jumpToActivity(RealnameActivity.class);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        // Styling comes after show() because an AlertDialog's buttons are created only when it is
        // first shown.
        if(realAlertDialog != null && !realAlertDialog.isShowing()){
            realAlertDialog.show();
            realAlertDialog.getButton(realAlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            realAlertDialog.getButton(realAlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            realAlertDialog.getButton(realAlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            realAlertDialog.getButton(realAlertDialog.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    public void toUpdate(String message, String sure){
        if(alertDialog4== null){
            alertDialog4 = new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            jumpToActivity(UpDateUserActivity.class);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        // A call while the dialog is already showing changes nothing.
        if(alertDialog4 != null && !alertDialog4.isShowing()){
            alertDialog4.show();
            alertDialog4.getButton(alertDialog4.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog4.getButton(alertDialog4.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog4.getButton(alertDialog4.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog4.getButton(alertDialog4.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    protected void jumpToHomepage(int mUid, int myUid){
        // Reads the user saved under "userinfo"; the checks below call its getters directly.
        UserInfo userInfo= SharedPreUtil.getObject(getContext(), "userinfo",
                UserInfo.class);
        // Only users with sex 2 are checked: real-name auth must equal 1 first, then the profile
        // flag must be set. A sex-2 user missing both sees the real-name prompt. Everyone else
        // goes straight to HomePageActivity with the uid and myid extras.
        if(userInfo.getSex() == 2 && userInfo.getReal_is_auth() != 1){
            toReal("完成实名认证才可以查看用户资料","立即完善");
        }else if(userInfo.getSex() == 2 && !userInfo.isIs_user_info()){
            toUpdate("完善资料才可以查看用户资料","立即完善");
        }else{
            Intent intent = new Intent(getActivity(), HomePageActivity.class);
            intent.putExtra("uid", mUid);
            intent.putExtra("myid", myUid);
            getActivity().startActivity(intent);
        }
    }

    protected void jumpToWeb(String url){
        // When the stored "wwwroot" is empty, no page opens; instead, if the host is a
        // BaseActivity whose webTask() returns true, its getInit() is called.
        if(SharedPreUtil.getString(mContext,"wwwroot").equals("")){
            if(getActivity() instanceof BaseActivity && ((BaseActivity)getActivity()).webTask()){
                ((BaseActivity)getActivity()).getInit();
            }
        }else{
            // isConnected shows its own toast when it returns false.
            if(isConnected(mContext)){
                //判断连续点击
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if (nowTime - lastClickTime > (500)) {
                    lastClickTime = nowTime;
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                }
            }
        }

    }
    //判断是否有网络连接
    public boolean isConnected(Context context) {

        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself available; every
        // other case falls through to the toast and false.
        if (null != connectivity) {

            // 获取当前活动的网络信息
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (null != info && info.isAvailable()) {

                return true;
            }
        }

        ToastUtils.showText( "网络连接不可用");
        return false;

    }
}
