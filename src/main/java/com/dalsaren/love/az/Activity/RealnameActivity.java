/*
 * Collects a user's real name and ID card number, runs a liveness check in AliveActivity, and
 * submits both with the token that check returns. Clicking tv_auth checks the fields and the
 * camera and storage permissions, huoti starts the check for result 120, onActivityResult passes
 * the token to apply, and apply posts the JSON. On success, apply updates the cached UserInfo and
 * either shows the verified details or opens the youth web page. The mustreal flag from the
 * starting intent blocks leaving the screen: the back key is swallowed and the back icon offers
 * logging out instead. The class also holds bitmap helpers for rotating, scaling, compressing and
 * Base64-encoding images, plus a bottom dialog for scanning or picking a picture.
 */
package com.dalsaren.love.az.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.OpenCarme;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class RealnameActivity extends BaseActivity {
    @BindView(R.id.tv_title_base)
    TextView title;//标题
    @BindView(R.id.back)
    ImageView back;//返回键
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_realcard)
    TextView tv_realcard;
    private AlertDialog alertDialog;
    private LDialog dialog;
    /**
     * Request code passed to the image picker in ShowImagepick; it differs from 20, used by openc,
     * and from START_LIVE_DETECT (120).
     */
    private int REQUEST_LIST_CODE = 50;
    /**
     * Permissions needed before the liveness check starts; EasyPermissions.hasPermissions is true
     * only when every entry is granted.
     */
    private static final String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code for the permission prompt raised by the auth button.
     */
    private static final int RC_CAMERA_PERM = 125;
    /**
     * Read from the "mustreal" intent extra in initView; while true, the user cannot leave this
     * screen except by logging out through back().
     */
    boolean mustreal;

    @Override
    protected void initView() {
        title.setText("实名认证");
        // Long-press is disabled on both fields, so the system selection menu for copy and paste
        // is not offered.
        et_name.setLongClickable(false);
        et_card.setLongClickable(false);
        // With mustreal set, the back icon opens the logout confirmation instead of closing the
        // screen.
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!mustreal)
                    finish();
                else back();
            }
        });
        tv_auth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both fields must be non-empty; their content is not checked any further here.
                // With permissions granted the liveness check starts at once; otherwise only the
                // permission prompt is shown.
                if (!et_name.getText().toString().equals("") && !et_card.getText().toString().equals("")) {
                    if (EasyPermissions.hasPermissions(RealnameActivity.this, CAMERA)) {
                        huoti();
                    } else {
                        EasyPermissions.requestPermissions(RealnameActivity.this, "请打开相关权限", RC_CAMERA_PERM, CAMERA);
                    }
                } else ToastUtils.showText("请先确认身份信息");
            }
        });
        setAgreement();
        // Bottom sheet used by ShowDialog, built once here at full screen width over a half-opaque
        // mask.
        dialog = LDialog.newInstance(this, R.layout.layout_bottom_up);
        dialog.setMaskValue(0.5f)//设置它的背景半透明
                .setGravity(Gravity.BOTTOM)//布局展示的位置
                .setWidthRatio(1.0);//宽度占屏幕比例
        // name and card hold text restored from saved state by init, and they reach the fields
        // only if they are set before this runs; both default to empty strings.
        et_name.setText(name);
        et_card.setText(card);
        // mustreal stays false when the extra is absent.
        if (getIntent() != null)
            mustreal = getIntent().getBooleanExtra("mustreal", false);
    }

    /**
     * Replaced by saved-state values in init; if a saved bundle lacks a key, getString leaves null
     * here.
     */
    String name = "", card = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the typed name and card so that a recreated activity can restore them through
        // init.
        outState.putString("name", et_name.getText().toString());
        outState.putString("card", et_card.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            name = savedInstanceState.getString("name");
            card = savedInstanceState.getString("card");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Where dark status bar text is unsupported, a toast reports it and the bar keeps the
        // setup from the base class.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)//设置状态栏字体颜色是否为深色
                    .init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String initTitle() {
        // Returns null; the title is set directly on tv_title_base in initView.
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_realname;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //activity返回结果判断
        if (requestCode == START_LIVE_DETECT && resultCode == RESULT_OK) {
            try {
                apply(data.getStringExtra("token"));
            } catch (Exception e) {
                ToastUtils.showText("请重新进行实名认证操作");
            }

        }
    }

    /**
     * Request code for AliveActivity, matched in onActivityResult.
     */
    private int START_LIVE_DETECT = 120;
    int pan = 0;

    /**
     * 提交实名认证信息
     */
    private void apply(String token) {
        // The body carries realname, card_number and token as one JSON object; HashMap gives the
        // keys no fixed order.
        Map<String, Object> map = new HashMap<>();
        map.put("realname", et_name.getText().toString());
        map.put("card_number", et_card.getText().toString());
        map.put("token", token);
        final JSONObject object = new JSONObject(map);
        Log.d("reg:::", "applyRealnameAuth");
        HttpUtil.getInstance().applyRealnameAuth(this, object.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The progress indicator closes before the body is inspected, so it also closes
                // when JSONUtil.retIs0 returns false, in which case nothing else happens.
                dismissProgress();
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // The cached UserInfo under "userinfo" gets sex and is_teenagers from the
                        // response and is written back as JSON. If either field is missing, getInt
                        // throws before the write, the JSONException is only printed, and the
                        // cache stays unchanged.
                        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(RealnameActivity.this, "userinfo", UserInfo.class);
                        JSONObject response1 = new JSONObject(response.body());
                        int sex = response1.getInt("sex");
                        userInfo.setSex(sex);
                        int is_teenagers = response1.getInt("is_teenagers");//是否需要开启青少年模式
                        userInfo.setIs_teenagers(is_teenagers);
                        SharedPreUtil.put(RealnameActivity.this, "userinfo", new Gson().toJson(userInfo));
                        // is_teenagers 0 replaces the form with the read-only result panel showing
                        // the submitted values; 2 opens the youth page; any other value leaves the
                        // form as it is.
                        if (is_teenagers == 0) {
                            ll_edit.setVisibility(View.GONE);
                            ll_result.setVisibility(View.VISIBLE);
                            tv_realname.setText("真实姓名：" + et_name.getText().toString());
                            tv_realcard.setText("身份证号码：" + et_card.getText().toString());
                        } else if (is_teenagers == 2) {
                            jumpToWeb("/my/youth-page/", true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // Network or server errors only show a toast, and the form keeps its content.
                ToastUtils.showText("服务器异常，请稍后再试。");
            }
        });
    }

    Uri imageUri;

    void openc() {
        // 调用相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // imageUri keeps the output location so the photo can be found when request 20 returns.
        // The write-URI flag lets the camera app write there, and the CAMERA_FACING extra of 1
        // asks for the front camera, which a camera app may ignore.
        imageUri = OpenCarme.getOutputMediaFileUri(this);
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 20);
    }

    private void huoti() {
        // Starts the liveness check; its result comes back to onActivityResult under
        // START_LIVE_DETECT.
        Intent intent = new Intent();
        intent.setClass(RealnameActivity.this, AliveActivity.class);
        startActivityForResult(intent, START_LIVE_DETECT);
    }

    String path1 = "", path2 = "";

    /**
     * Replaces every non-overlapping occurrence of oldString while scanning left to right. For
     * example, replaceAll("aaa", "aa", "b") finds "aa" at 0, appends "b", resumes at 2, finds
     * nothing more and appends the trailing "a", giving "ba". A null source is returned as null.
     */
    public static String replaceAll(String source, String oldString, String newString) {
        if (source == null) {
            return source;
        }
        int i = 0;
        int oLength = oldString.length();
        StringBuffer buf = new StringBuffer();
        // Replace all instances of oldString with newString.
        while (true) {
            int index = source.indexOf(oldString, i);
            if (index < 0) {
                return new String(buf.append(source.substring(i)));
            }
            buf.append(source.substring(i, index));
            buf.append(newString);
            i = index + oLength;
        }
    }

    /*
   bitmap 转 base64
    */
    public static String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        // Encodes the bitmap as JPEG at quality 80 and then as Base64 with DEFAULT flags, which
        // wraps the output into lines; the bitmap is not recycled.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * 按照指定文件大小压缩图像文件
     *
     * @param image      图像文件
     * @param targetSize 目标文件大小，单位byte
     * @param rotate     图片旋转角度
     * @return 图片无法解码或写入失败时返回false
     */
    public boolean compressBmpFileToTargetSize(File image, long targetSize, int rotate) {
        Log.d(TAG, String.format("compressBmpFileToTargetSize start file.length():%d", image.length()));
        // The file is rewritten only when it exceeds targetSize or needs rotating; otherwise it is
        // left untouched and true is returned.
        if (image.length() > targetSize || rotate != 0) {
            //按计算好的压缩比例进行缩略图生成
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The whole image is decoded because inJustDecodeBounds is not set, and outWidth and
            // outHeight then hold its stored, unrotated size.
            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
            if (bitmap == null) {
                ToastUtils.showText("图片发送失败，请重新选择");
                return false;
            }
            // One fixed factor serves every pass: 2 halves each side when the file is too large,
            // and 1 keeps the size when only rotation is needed.
            int ratio = 1;
            if (image.length() > targetSize) {
                ratio = 2;
            }
            if (rotate != 0) {
                bitmap = rotateBitmapByDegree(bitmap, rotate);
            }
            // The sizes come from the unrotated image, so for 90 or 270 degrees they are swapped
            // to match the rotated bitmap. Example: a 4000x3000 file over the target with rotate
            // 90 gives ratio 2 and a 1500x2000 output.
            int desWidth = options.outWidth / ratio;
            int desHeight = options.outHeight / ratio;
            if (rotate == 90 || rotate == 270) {//旋转后宽高互换
                desWidth = options.outHeight / ratio;
                desHeight = options.outWidth / ratio;
            }
            //第一次调用设置的压缩质量为100，如果一次压缩后图片大小仍然不满足要求的话再次设置压缩
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // generateScaledBmp recycles its source, so bitmap must not be used after this call;
            // dstBmp becomes the source of the next pass.
            Bitmap dstBmp = generateScaledBmp(bitmap, desWidth, desHeight, outputStream, 100);

            // Each pass divides both sides by ratio again and re-encodes. In the example above the
            // sides go 1500x2000, 750x1000, 375x500 until the JPEG fits; i runs from 0 to 10,
            // allowing at most 11 extra passes.
            int i = 0;
            //限定压缩次数，超过后还压缩不到指定大小跳出循环
            while (outputStream.size() > targetSize && i <= 10) {
                desWidth = desWidth / ratio;
                desHeight = desHeight / ratio;
                outputStream.reset();
                dstBmp = generateScaledBmp(dstBmp, desWidth, desHeight, outputStream, 100);
                i++;
            }

            FileOutputStream fileOutputStream = null;
            try {
                // The original file is overwritten with the last JPEG, even if that JPEG still
                // exceeds targetSize. The finally block closes the stream again and ignores an
                // error from that second close.
                fileOutputStream = new FileOutputStream(image);
                fileOutputStream.write(outputStream.toByteArray());

                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        Log.d(TAG, String.format("compressBmpFileToTargetSize end file.length():%d", image.length()));
        return true;

    }

    /**
     * Draws src stretched into a new ARGB_8888 bitmap of exactly desWidth x desHeight, recycles
     * src, and appends a JPEG of the result at the given quality to the stream, which the caller
     * must reset between passes. The returned bitmap stays live and belongs to the caller.
     */
    private Bitmap generateScaledBmp(Bitmap src, int desWidth, int desHeight, ByteArrayOutputStream byteArrayOutputStream, int quality) {

        Bitmap dstBmp = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);

        Rect desRect = new Rect(0, 0, dstBmp.getWidth(), dstBmp.getHeight());
        canvas.drawBitmap(src, null, desRect, null);

        if (!src.isRecycled()) {
            src.recycle();
        }
        dstBmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        return dstBmp;
    }


    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees; normal, mirrored or unknown
     * orientations, and files that cannot be read, give 0.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息

            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /*
     旋转图片
     bitmap 原图
     orientationDegree 旋转角度
     */

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int orientationDegree) {
        // Returns a rotated copy and recycles the input only when the returned bitmap is a
        // different object. If building the copy runs out of memory, the input comes back
        // unrotated and still live, so callers must use only the returned bitmap.
        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            bmp = null;
        }
        if (bmp == null) {
            bmp = bitmap;
        }
        if (bitmap != bmp) {
            bitmap.recycle();
        }
        return bmp;

    }


    private void ShowDialog() {
        // Shows the shared bottom sheet and relabels its two options as ID scan and album pick.
        // The listeners are set again on every call and replace the earlier ones.
        dialog.show();
        ImmersionBar.with(this, dialog).navigationBarColor(R.color.white).init();
        dialog.getView(R.id.laheill);
        final TextView vi = dialog.getView(R.id.shangb);
        LinearLayout vi1 = dialog.getView(R.id.laheill);
        final TextView vi3 = dialog.getView(R.id.lahei);
        Button button = dialog.getView(R.id.btn_cancel_dialog);
        // When a navigation bar is present, the cancel button gets new layout parameters with an
        // offset of 50.
        if (ImmersionBar.getNavigationBarHeight(RealnameActivity.this) > 0)
            ViewCalculateUtil.setViewLinearLayoutParam(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 50, 0, 0);
        vi1.setVisibility(View.VISIBLE);
        vi.setText("扫描身份证");
        vi3.setText("相册选择");
        button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        vi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The sheet closes only if cameraTaskAll returns true; otherwise it stays open.
                if (cameraTaskAll())
                    dialog.dismiss();
            }
        });

        vi3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShowImagepick();
                dialog.dismiss();
            }
        });

    }

    private void ShowImagepick() {
        // Opens the picker for a single image without a camera tile; the selection is delivered
        // under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候显示, 默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 500, 500)
                // 第一个是否显示相机，默认true
                .needCamera(false)
                // 最大选择图片数量，默认9
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    private void setAgreement() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets index this exact string: 7 characters come before 《服务协议》, which spans 7
        // to 13, and 《用户隐私协议》 spans 14 to 22, the end. Changing the text means recomputing both
        // ranges.
        spannableStringBuilder.append("提交即表示同意《服务协议》和《用户隐私协议》");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the page for the first span, 《服务协议》.
                jumpToWeb("/my/private/com.jieyoupu.love.az/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in bg_red with no underline.
                ds.setColor(getResources().getColor(R.color.bg_red));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 7, 13, 0);
        //设置部分文字点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                jumpToWeb("/my/user-private/com.jieyoupu.love.az/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_red));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan2, 14, 22, 0);
        // LinkMovementMethod is needed for the spans to receive clicks.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While mustreal is set, the first back-key press is consumed so the screen cannot be
        // closed; repeated events pass to the base handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mustreal) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // The dialog is built once and reused. Its positive button clears the stored token,
        // removes the push alias with sequence 0, opens LoginActivity and finishes every activity
        // tracked by ActivityUtil.
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否退出账号")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreUtil.remove(RealnameActivity.this, "token");
                            JPushInterface.deleteAlias(RealnameActivity.this, 0);
                            jumpToActivity(LoginActivity.class);
                            ActivityUtil.getInstance().finishAllActivity();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            // The buttons are styled only after show, because AlertDialog creates them then and
            // getButton returns null before that.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }
}
