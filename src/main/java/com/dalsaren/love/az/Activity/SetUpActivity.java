/*
 * A settings screen that reveals optional rows from the cached user profile and routes every row
 * tap through one shared click listener. The listener switches on the view id to open web pages,
 * other activities, the system app-details page or an app update. Sign-out and account
 * cancellation each go through a confirmation dialog that is built once and reused. Only after
 * that dialog is confirmed does an HttpUtil request run, and only its success callback removes the
 * stored token, deletes the JPush alias, opens the login screen and calls ActivityUtil's
 * finishAllActivity.
 */
package com.dalsaren.love.az.Activity;

import com.dalsaren.loveaz.Activity.ChatActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/*
设置模块
 */
public class SetUpActivity extends BaseActivity {

    @BindView(R.id.tv_title_base)
    TextView title;
    @BindView(R.id.block)
    RelativeLayout block;
    @BindView(R.id.youth)
    RelativeLayout youth;
    @BindView(R.id.edition)
    TextView edition;
    @BindView(R.id.loginout)
    TextView loginout;
    @BindView(R.id.fuset)
    RelativeLayout fuset;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_userpri)
    RelativeLayout rl_userpri;
    @BindView(R.id.rl_pri)
    RelativeLayout rl_pri;
    /**
     * Hidden row that initView shows only for a user with real_is_auth 1 and sex 2.
     */
    @BindView(R.id.rl_cyy)
    RelativeLayout rl_cyy;
    @BindView(R.id.rl_zxkf)
    RelativeLayout rl_zxkf;
    /**
     * Row that initView shows only when the cached profile reports is_family.
     */
    @BindView(R.id.rl_jzgl)
    RelativeLayout rl_jzgl;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.permissions)
    RelativeLayout rl_permissions;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    /**
     * Update marker, shown by initView only when MyApplication.updateApp is set; the same flag
     * gates the rl_version click.
     */
    @BindView(R.id.update)
    TextView tv_update;
    /**
     * Account-cancellation dialog, built lazily by showLogout on first use and then reused for the
     * life of the activity.
     */
    private AlertDialog alertDialog;
    /**
     * Sign-out confirmation dialog, built lazily by showLoginout and reused in the same way.
     */
    private AlertDialog alertDialog1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        title.setText("设置");
        // The version label is fixed text and is not read from the installed package.
        edition.setText("V 1.3.4");
        // Reads the profile stored under the "userinfo" key and casts it to UserInfo; the
        // visibility checks below depend on it.
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        // This method only ever sets rows visible, so whatever visibility the layout gives them
        // stays in place when the conditions fail.
        if (userInfo.isIs_family()) {
            rl_jzgl.setVisibility(View.VISIBLE);
        }
        // Both conditions must hold: a profile with real_is_auth 1 and sex 2 shows the row, while
        // the same profile with sex 1 leaves it as the layout set it.
        if (userInfo.getReal_is_auth() == 1 && userInfo.getSex() == 2) {
            rl_cyy.setVisibility(View.VISIBLE);
        }
        if (MyApplication.updateApp) {
            tv_update.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected String initTitle() {
        // The title is written directly into tv_title_base in initView rather than returned here.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text is applied only on devices that support it; elsewhere a toast
        // reports the lack of support instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every row shares the single listener below, so each clickable id needs a matching case in
     * its switch; an id with no case falls through and does nothing.
     */
    @Override
    protected void initListener() {
        rl_logout.setOnClickListener(noDoubleClickListener);
        loginout.setOnClickListener(noDoubleClickListener);
        fuset.setOnClickListener(noDoubleClickListener);
        block.setOnClickListener(noDoubleClickListener);
        youth.setOnClickListener(noDoubleClickListener);
        back.setOnClickListener(noDoubleClickListener);
        rl_userpri.setOnClickListener(noDoubleClickListener);
        rl_pri.setOnClickListener(noDoubleClickListener);
        rl_zxkf.setOnClickListener(noDoubleClickListener);
        rl_cyy.setOnClickListener(noDoubleClickListener);
        rl_jzgl.setOnClickListener(noDoubleClickListener);
        rl_permissions.setOnClickListener(noDoubleClickListener);
        rl_version.setOnClickListener(noDoubleClickListener);
    }

    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // Dispatches on the tapped view's id. Web destinations pass a path to jumpToWeb, and
            // screens open through jumpToActivity or an explicit Intent.
            switch (view.getId()) {
                case R.id.block:
                    jumpToWeb("/my/block/");
                    break;
                case R.id.youth:
                    jumpToWeb("/my/youth/");
                    break;
                case R.id.loginout:
                    showLoginout();
                    break;
                case R.id.back:
                    finish();
                    break;
                case R.id.fuset:
                    jumpToActivity(PlayVideoActivity.class);
                    break;
                case R.id.rl_userpri:
                    jumpToWeb("/my/user-private/");
                    break;
                case R.id.rl_pri:
                    jumpToWeb("/my/private/");
                    break;
                case R.id.rl_zxkf:
                    // Opens the chat screen with the id stored under "kefuid" as the "sendid"
                    // extra, plus a fixed "isxitong" value of 2.
                    Intent intent = new Intent(SetUpActivity.this, ChatActivity.class);
                    intent.putExtra("sendid", SharedPreUtil.getInt(SetUpActivity.this, "kefuid"));
                    intent.putExtra("isxitong", 2);
                    startActivity(intent);
                    break;
                case R.id.rl_cyy:
                    jumpToWeb("/my/fast-chat-list/");
                    break;
                case R.id.rl_jzgl:
                    jumpToWeb("/family/");
                    break;
                case R.id.rl_logout:
                    showLogout();
                    break;
                // This view is bound to the rl_permissions field, but its id is R.id.permissions,
                // so the case must use that id.
                case R.id.permissions:
                    //前往应用设置页
                    Intent localintent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI carrying this app's package name makes the settings action
                    // open this app's own details page.
                    localintent.setData(Uri.fromParts("package",
                            getPackageName(), null));
                    startActivity(localintent);
                    break;
                case R.id.rl_version:
                    // When no update is flagged, a tap on the version row does nothing; otherwise
                    // the stored URL, app-store flag and force flag are passed to updateApp.
                    if (MyApplication.updateApp) {
                        updateApp(MyApplication.android_url, MyApplication.android_is_appshop, MyApplication.force);
                    }
                    break;
            }
        }
    };

    /**
     * 注销账号提示
     */
    private void showLogout() {
        // Builds the dialog only on the first call; later calls reuse the same instance and its
        // listeners.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).setTitle("注销账号")//设置对话框标题
                    .setMessage("注意！账户一旦注销后无法进行恢复！注销后已认证信息再不可用于注册其他账号")//设置显示的内容
                    .setPositiveButton("确认注销", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The cancellation request starts only from the positive button, so
                            // closing the dialog any other way sends nothing.
                            userLogout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { //添加取消
                            dialog.dismiss();
                        }
                    }).create();//创建对话框
        }
        // The isShowing check stops a second tap from showing the dialog twice; the buttons are
        // styled after show() because that is when the dialog has set them up.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
        }

    }

    /**
     * 退出登陆提示
     */
    private void showLoginout() {
        // Lazily built like the cancellation dialog, but its positive button calls logout()
        // instead of userLogout().
        if (alertDialog1 == null) {
            alertDialog1 = new AlertDialog.Builder(this).setTitle("提示")//设置对话框标题
                    .setMessage("是否确认退出")//设置显示的内容
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { //添加取消
                            dialog.dismiss();
                        }
                    }).create();//创建对话框
        }
        // Same show-once guard and post-show button styling as in showLogout.
        if (alertDialog1 != null && !alertDialog1.isShowing()) {
            alertDialog1.show();
            alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
        }

    }

    /*
    用户退出
     */
    private void logout() {
        // Only success is handled: if the request fails, the token and alias stay in place and the
        // user remains on this screen.
        HttpUtil.getInstance().logout(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //删除JPush
                SharedPreUtil.remove(SetUpActivity.this, "token");
                // The 0 is the sequence number passed to JPush with the alias deletion.
                JPushInterface.deleteAlias(SetUpActivity.this, 0);
                // The login screen is started before finishAllActivity runs, while this activity
                // is still alive to start it.
                jumpToActivity(LoginActivity.class);
                ActivityUtil.getInstance().finishAllActivity();
            }
        });
    }

    /*
    用户注销
     */
    private void userLogout() {
        // On success this clears the token and alias, then, like logout(), starts login and
        // finishes the tracked activities.
        HttpUtil.getInstance().userLogout(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //删除JPush
                SharedPreUtil.remove(SetUpActivity.this, "token");
                JPushInterface.deleteAlias(SetUpActivity.this, 0);
                jumpToActivity(LoginActivity.class);
                ActivityUtil.getInstance().finishAllActivity();
            }
        });
    }
}
