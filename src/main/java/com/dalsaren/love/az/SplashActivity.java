/*
 * Decides where the app goes on launch. On first launch, marked by the stored isFirstEnterApp flag
 * that defaults to true, it shows a consent dialog that cannot be cancelled. Agreeing saves the
 * flag, starts the third-party libraries and opens LoginActivity, while declining closes the
 * screen and asks again on the next launch. Later launches wait one second and then route by the
 * stored token, sign_type, cached profile and youth flag. The Handler and the run field are shared
 * between initView and the lifecycle methods, so the delayed routing can be cancelled.
 */
package com.dalsaren.love.az;

import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.loveaz.MyApplication;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.actor.chatlayout.AudioUtil;
import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.love.az.Activity.WebViewActivity;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.fm.openinstall.OpenInstall;
import com.opensource.svgaplayer.SVGAParser;
import com.ycbjie.webviewlib.utils.X5WebUtils;

import im.zego.com.application.ZegoApplication;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {


    Handler mHandler=new Handler();
    Runnable run;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A splash that is not the root of its task closes at once instead of routing again, and
        // any pending routing runnable is removed first.
        if (!isTaskRoot()) {
            if (mHandler != null && run!=null) {
                mHandler.removeCallbacks(run);
            }
            finish();
        }

    }

    @Override
    public void onDestroy() {
        // Removes the delayed routing so it cannot open another screen or call finish after the
        // activity is gone.
        if (mHandler != null && run != null) {
            mHandler.removeCallbacks(run);
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_splash;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {

        if(SharedPreUtil.getBoolean(SplashActivity.this,"isFirstEnterApp",true)){
            startDialog();

        }else {


            // Routing order: no token goes to login; sign_type 1 means sign-up step two is
            // unfinished; sex 2 with an incomplete profile goes to UpDateUserActivity in register
            // mode; youth 1 opens the youth web page; anything else opens MainActivity.
            run = new Runnable() {
                @Override
                public void run() {

                    if (SharedPreUtil.getString(SplashActivity.this, "token", "").equals("")) {
                        jumpToActivity(LoginActivity.class);
                    } else {

                        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(SplashActivity.this, "userinfo", UserInfo.class);

                            int registed=SharedPreUtil.getInt(SplashActivity.this,"sign_type");
                            if (registed==1) {

                                jumpToActivity(RegistertwoActivity.class);
                            }else if (userInfo.getSex() == 2 && !userInfo.isIs_user_info()) {
                                // A woman completes her profile before she enters.
                                Intent intent = new Intent(SplashActivity.this, UpDateUserActivity.class);
                                intent.putExtra("register", true);
                                startActivity(intent);
                            }else{

                                if(SharedPreUtil.getInt(SplashActivity.this,"youth")==1){

                                    jumpToWeb("/my/youth-page/",true);
                                }else {
                                    jumpToActivity(MainActivity.class);
                                }
                            }

                    }

                    // The splash finishes after every route, so Back from the next screen does not
                    // return here.
                    finish();
                }
            };

            // The routing runs after one second, unless onDestroy or the task-root check removes
            // it first.
            mHandler.postDelayed(run, 1000);
        }
    }


    private void startDialog(){

        // The dialog is shown before its window is set up, and the custom layout is then put on
        // the window of the shown dialog. Since it cannot be cancelled, Back does not dismiss it,
        // and one of the two buttons must be tapped.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if(window != null){

            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tv_content=(TextView) window.findViewById(R.id.tv_content);
            TextView tv_cancel=(TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_agree=(TextView) window.findViewById(R.id.tv_agree);


            // The span ranges are character offsets into this text, end exclusive: 66 to 72 covers
            // 《隐私协议》 and 73 to 79 covers 《用户协议》. Any edit before them shifts the links.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私协议》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至contact@app.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            spannableStringBuilder.setSpan(new ClickableSpan() {
                // 富文本点击事件
                @Override
                public void onClick(View widget) {
                    Intent intent=new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("title","隐私协议");
                    intent.putExtra("url", "https://app.example/pavice.html");
                    startActivity(intent);

                }

                // 富文本点击超链接会自动生成下划线，重写 updateDrawState() 方法即可去掉下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 66, 72, 0);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                // 富文本点击事件
                @Override
                public void onClick(View widget) {
                    Intent intent=new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("title","用户协议");
                    intent.putExtra("url", "https://app.example/policy.html");
                    startActivity(intent);

                }

                // 富文本点击超链接会自动生成下划线，重写 updateDrawState() 方法即可去掉下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 73, 79, 0);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);


            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Declining keeps the flag true, so the dialog comes back on the next launch,
                    // and no library is started.
                    SharedPreUtil.put(SplashActivity.this,"isFirstEnterApp",true);



                    alertDialog.cancel();
                    finish();
                }
            });

            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is saved before library setup, so later launches skip the dialog
                    // and take the timed routing instead.
                    SharedPreUtil.put(SplashActivity.this,"isFirstEnterApp",false);

                    initSdk();

                    alertDialog.cancel();
                    jumpToActivity(LoginActivity.class);
                    finish();
                }
            });

        }

    }

    /**
     * Starts the network client, then the audio, web view, LitePal database, Zego, SVGA, JPush and
     * OpenInstall libraries. In this class it runs only from the consent button.
     */
    private  void initSdk(){


        //初始化网络相关
        MyApplication app = new MyApplication();
        app.initOkGo();


        AudioUtil.getInstance().init(null,null);
        X5WebUtils.init(MyApplication.getContext());
        LitePal.initialize(MyApplication.getContext());

        ZegoApplication.getInstance().setApplication(getApplication());
        SVGAParser.Companion.shareParser().init(mContext);
        JPushInterface.setDebugMode(true);  // 设置开启日志
        JPushInterface.init(mContext);  //极光sdk初始化接口
        OpenInstall.init(mContext);
    }
}
