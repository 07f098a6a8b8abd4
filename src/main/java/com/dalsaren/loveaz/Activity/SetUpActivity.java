/*
 * Settings screen: initView fills the title and a fixed version label and uses the stored user
 * object to reveal two optional rows, and initListener attaches one shared click listener to
 * eleven views whose handler switches on the view id. Most rows open a web page through jumpToWeb
 * with a path, one opens ChatActivity, one opens PlayVideoActivity, and back finishes the screen.
 * Two rows end the session: loginout signs out at once, while rl_logout first asks for
 * confirmation in a cached dialog, then calls the server through logout and signs out only on
 * success.
 */
package com.dalsaren.loveaz.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.ActivityUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 设置界面
 */
public class SetUpActivity extends BaseActivity {

    @BindView(R.id.youth)
    RelativeLayout youth;
    @BindView(R.id.block)
    RelativeLayout block;
    @BindView(R.id.tv_title_base)
    TextView title;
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
    @BindView(R.id.rl_cyy)
    RelativeLayout rl_cyy;
    @BindView(R.id.rl_zxkf)
    RelativeLayout rl_zxkf;
    @BindView(R.id.rl_jzgl)
    RelativeLayout rl_jzgl;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    /**
     * Built on the first showLogout call and reused afterwards, so the dialog and its button
     * listeners are created once per activity instance.
     */
    private AlertDialog alertDialog;

    @Override
    protected void initView() {
        title.setText("设置");
        edition.setText("V 1.0");
        // Reads the object saved under the key "userinfo"; the two checks below only ever make
        // rows visible, so a row whose condition fails keeps whatever visibility the layout gives
        // it.
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        if (userInfo.isIs_family()){
            rl_jzgl.setVisibility(View.VISIBLE);
        }
        // Both conditions must hold: real_is_auth 1 with sex 2 shows rl_cyy, while real_is_auth 1
        // with sex 1, or real_is_auth 0 with sex 2, leaves it unchanged.
        if (userInfo.getReal_is_auth()==1&&userInfo.getSex()==2){
            rl_cyy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String initTitle() {
        // No title string is supplied here; the title text is set directly on the bound view in
        // initView.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text is applied only on devices that report support; elsewhere the user
        // gets a short toast and the bar keeps the base class setup.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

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
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_set_up;
    }

    /**
     * One instance serves every clickable view listed in initListener; onNoDoubleClick branches on
     * the id, so a view added there also needs a case here or its clicks do nothing.
     */
    NoDoubleClickListener noDoubleClickListener=new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.youth:
                    jumpToWeb("/my/youth/");
                    break;
                case R.id.block:
                    jumpToWeb("/my/block/");
                    break;
                case R.id.rl_zxkf:
                    Intent intent=new Intent(SetUpActivity.this,ChatActivity.class);
                    // The partner id passed as sendid is the int stored under "kefuid", and
                    // isxitong is fixed at 2; these extra keys must match what ChatActivity reads.
                    intent.putExtra("sendid",SharedPreUtil.getInt(SetUpActivity.this,"kefuid"));
                    intent.putExtra("isxitong",2);
                    startActivity(intent);
                    break;
                case R.id.rl_userpri:
                    jumpToWeb("/my/user-private/");
                    break;
                case R.id.rl_pri:
                    jumpToWeb("/my/private/");
                    break;
                case R.id.rl_cyy:
                    jumpToWeb("/my/fast-chat-list/");
                    break;
                case R.id.rl_jzgl:
                    jumpToWeb("/family/");
                    break;
                case R.id.fuset:
                    jumpToActivity(PlayVideoActivity.class);
                    break;
                case R.id.rl_logout:
                    showLogout();
                    break;
                case R.id.loginout:
                    // Immediate sign-out: the push alias is removed, every activity tracked by
                    // ActivityUtil is finished, the saved token is dropped, and only then is
                    // LoginActivity started; logout repeats this exact sequence after the server
                    // call.
                    JPushInterface.deleteAlias(SetUpActivity.this, 0);
                    ActivityUtil.getInstance().finishAllActivity();
                    SharedPreUtil.remove(SetUpActivity.this, "token");
                    jumpToActivity(LoginActivity.class, true);
                    break;
            }
        }
    };

    private void showLogout() {
        // Lazy creation: the second and later calls skip the builder and reuse the same dialog.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要注销账号吗？注意！账户一旦注销后无法进行恢复哦！并且注销后已认证信息再不可用于注册其他账号")
                    .setPositiveButton("确认操作", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming hands off to logout, so the account request is sent only
                            // from here and never directly from the row click.
                            logout();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        // Skips show when the dialog is already on screen, so a second tap cannot stack it.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            // Button styling has to follow show(), since an AlertDialog's buttons are not
            // available before it is shown; it is reapplied on every show.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16f);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16f);
        }
    }

    private void logout() {
        // Only a successful response triggers any further action, which is removing the push
        // alias and signing out the same way loginout does.
        HttpUtil.getInstance().userLogout(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JPushInterface.deleteAlias(SetUpActivity.this, 0);
                ActivityUtil.getInstance().finishAllActivity();
                SharedPreUtil.remove(SetUpActivity.this, "token");
                jumpToActivity(LoginActivity.class, true);
            }
        });
    }
}
