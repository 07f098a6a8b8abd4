/*
 * Launch screen that decides where the app goes next. onCreate finishes straight away when this
 * activity is not the task root or was only brought to the front. On the first entry, initView
 * shows a consent dialog: agreeing stores isFirstEnterApp false and opens LoginActivity, while
 * cancelling leaves it true and closes. On later entries, a runnable posted for two seconds routes
 * from stored preferences, in this order: no token goes to login, sign_type 1 goes to
 * RegistertwoActivity, sex 2 without user info goes to UpDateUserActivity, youth 1 goes to the
 * youth web page, and anything else goes to MainActivity.
 */
package com.dalsaren.loveaz;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalsaren.loveaz.Activity.UpDateUserActivity;
import com.dalsaren.loveaz.Activity.WebViewActivity;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.Util.SharedPreUtil;

public class SplashActivity extends BaseActivity {

    /**
     * Created with the activity on the main thread; it carries the delayed routing runnable, which
     * onCreate can drop with removeCallbacksAndMessages.
     */
    Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relaunch while the task already exists closes this splash without restarting the flow.
        if (!this.isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Passing null removes every pending post, so a routing runnable that is already
            // queued cannot start another screen after this finish.
            mHandler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // This overload checks the same two conditions as the other one, before passing control to
        // super.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

        // The default of true means a fresh install always sees the dialog; only the agree button
        // stores false.
        if (SharedPreUtil.getBoolean(this, "isFirstEnterApp", true)) {
            startDialog();
        } else {
            // 2000 ms keeps the splash on screen before routing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A missing token reads as "", which sends the user to login.
                    if (SharedPreUtil.getString(SplashActivity.this, "token", "").equals("")) {
                        jumpToActivity(LoginActivity.class);
                    } else {
                        // Parsed from the JSON that RegistertwoActivity stores under "userinfo";
                        // it is read here, although only the later branch uses it.
                        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(SplashActivity.this, "userinfo", UserInfo.class);
                        // sign_type 1 sends the user back to RegistertwoActivity, which stores 0
                        // after a successful submit.
                        if (SharedPreUtil.getInt(SplashActivity.this, "sign_type") == 1) {
                            jumpToActivity(RegistertwoActivity.class);
                        } else {
                            // The same condition and extra as RegistertwoActivity's sex-2 path:
                            // sex 2 with is_user_info false opens UpDateUserActivity with
                            // register=true.
                            if (userInfo.getSex() == 2 && !userInfo.isIs_user_info()) {
                                Intent intent = new Intent(SplashActivity.this, UpDateUserActivity.class);
                                intent.putExtra("register", true);
                                startActivity(intent);
                            } else {
                                if (SharedPreUtil.getInt(SplashActivity.this, "youth") == 1) {
                                    jumpToWeb("/my/youth-page/", true);
                                } else {
                                    jumpToActivity(MainActivity.class);
                                }
                            }
                        }
                    }
                    // Runs after every branch, so the splash never stays in the back stack behind
                    // the screen it opened.
                    finish();
                }
            }, 2000);
        }
    }

    private void startDialog() {
        // The dialog is shown before its window's content is replaced with the custom layout. With
        // setCancelable(false), back and outside taps do nothing, so only the two buttons can
        // close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);

            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder spannTag = new SpannableStringBuilder();
            String content = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的" +
                    "产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                    " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2. 约定我们的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服或发邮件至support@app.example与我们联系。" +
                    "您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。" +
                    "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
            spannTag.append(content);
            // The span covers indexOf(title) to +6, the six characters of 《隐私政策》 including both
            // brackets. The text must contain that exact title, otherwise indexOf gives -1 and the
            // span range is invalid.
            spannTag.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", "http://www.app.example/policy.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + 6, 0);
            // Same range rule as above: 《用户协议》 is also six characters long.
            spannTag.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "http://www.app.example/pavice.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, content.indexOf("《用户协议》"), content.indexOf("《用户协议》") + 6, 0);


            // Without LinkMovementMethod the ClickableSpans get no taps, and BufferType.SPANNABLE
            // keeps the spans on the text.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannTag, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing true keeps the first-entry state, so the next launch shows this
                    // dialog again; finish closes the app's entry without opening any other
                    // screen.
                    SharedPreUtil.put(SplashActivity.this, "isFirstEnterApp", true);
                    alertDialog.cancel();
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing false makes later launches skip the dialog and use the delayed
                    // routing in initView.
                    SharedPreUtil.put(SplashActivity.this, "isFirstEnterApp", false);
                    alertDialog.cancel();
                    jumpToActivity(LoginActivity.class);
                    finish();
                }
            });
        }

    }


}
