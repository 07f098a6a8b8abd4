/*
 * Builds a post screen where the user writes text and attaches either up to nine pictures or one
 * video, then publishes it. Picker results arrive in onActivityResult, which fills imagepaths or
 * videopathList and sets type (0 nothing chosen, 1 images, 2 video). The publish button calls
 * Fabuzp or Fabusp. These upload each file with HttpUtil.UpFile and collect the returned server
 * paths in fabulist. A handler runnable then calls addDynamic, which sends the text, type and
 * comma-joined paths. The clickFabu flag blocks a second publish while one is running, and every
 * failure path clears it.
 */
package com.dalsaren.love.az.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.love.az.Adapter.FabuAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.FileSizeUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.niv.NiceImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class FabuActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title_base)
    TextView tv_title_base;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.edit)
    EditText content;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fabusp)
    ConstraintLayout fabusp;
    @BindView(R.id.fabuzp)
    ConstraintLayout fabuzp;
    @BindView(R.id.video)
    ConstraintLayout video;
    @BindView(R.id.videoimage)
    NiceImageView videoimage;
    @BindView(R.id.fabuvideoclose)
    ImageView fabuvideoclose;
    /**
     * Mirrors imagepaths item for item, so every insert or removal below is made on both lists at
     * the same position to keep them aligned.
     */
    FabuAdapter fabuAdapter;
    /**
     * Request codes that let onActivityResult tell the image picker result apart from the video
     * picker result.
     */
    int REQUEST_LIST_CODE = 10;
    int REQUEST_CODE_CHOOSE = 101;
    /**
     * Chosen image paths followed by an "add" placeholder tile while there is room for more.
     * initView seeds it with only the placeholder, so size 1 means no real image is selected.
     */
    List<String> imagepaths = new ArrayList<>();
    /**
     * Stays null until a video is picked, and is set back to null when the video is closed.
     */
    List<String> videopathList;
    /**
     * Server paths returned by successful uploads. It is cleared at the start of each publish and
     * joined by ListToString1 into the request's info field.
     */
    List<String> fabulist = new ArrayList<>();
    /**
     * Used to post addDynamic 100 ms after the last needed upload succeeds, so the request runs on
     * the main thread after the upload callback returns.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            addDynamic();
        }
    };
    /**
     * Same body as runnable, but posted only by the video path in Fabusp.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            addDynamic();
        }
    };

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_fabu;
    }

    @Override
    protected void initView() {
        tv_title_base.setText("发布动态");
        // Turning off long-click on the editor stops the long-press action on the post text.
        content.setLongClickable(false);
        back.setImageResource(R.mipmap.blackback);
        right.setText("发布");
        right.setTextColor(Color.parseColor("#FF599B"));
        // Seeds the placeholder tile that the grid shows as its last item while more images can be
        // added.
        imagepaths.add("add");
        ViewCalculateUtil.setViewGrouptLayoutParam(fabusp, 164, 80);
        ViewCalculateUtil.setViewGrouptLayoutParam(fabuzp, 164, 80);
        // Lays the image tiles out in three columns, so nine images fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        fabuAdapter = new FabuAdapter(this);
        // Registers the close icon inside each tile, so taps on it reach the child-click listener
        // instead of the item-click listener.
        fabuAdapter.addChildClickViewIds(R.id.fabuclose);
        fabuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                /** 防止暴力点击 */
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Debounce of 1000 ms. Both listeners read and write the same lastClickTime, so a
                // tile tap and a close tap less than a second apart also block each other.
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                // Only items whose adapter view type is 0 open the picker. Taps on other tiles are
                // ignored here.
                if (adapter.getItemViewType(position) == 0) {
                    ShowImagepick();
                }
            }
        });
        fabuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                /** 防止暴力点击 */
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                if (view.getId() == R.id.fabuclose) {
                    // Removes the same index from the backing list and the adapter so both stay in
                    // step.
                    imagepaths.remove(position);
                    fabuAdapter.removeAt(position);
                    fabuAdapter.notifyItemChanged(position);
                    // A single remaining item means only the placeholder is left. For example,
                    // with one image plus "add", removing the image leaves size 1, so the grid
                    // hides and the two choice buttons return.
                    if (fabuAdapter.getData().size() == 1) {
                        recyclerview.setVisibility(View.GONE);
                        fabusp.setVisibility(View.VISIBLE);
                        fabuzp.setVisibility(View.VISIBLE);
                    }
                    // When the grid was full (nine images, no placeholder), removing one leaves
                    // eight images with no "add" tile, so the placeholder is appended again.
                    if (!fabuAdapter.getData().get(fabuAdapter.getData().size() - 1).equals("add")) {
                        imagepaths.add("add");
                        fabuAdapter.addData("add");
                    }
                    // With only the placeholder left, nothing is selected. type goes back to 0 so
                    // the publish button does nothing.
                    if (imagepaths.size() == 1) {
                        type = 0;
                    }
                }
            }
        });
        recyclerview.setAdapter(fabuAdapter);
        setDrawable("#CCCDCF", fabusp, 6);
        setDrawable("#CCCDCF", fabuzp, 6);
        // Gives the picker library a Glide-based loader for its thumbnails. This must be set
        // before ShowImagepick opens the list.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // All five clickable views share one debounced listener, which routes by view id in
        // NoDoubleClick.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        back.setOnClickListener(noDoubleClickListener);
        right.setOnClickListener(noDoubleClickListener);
        fabuzp.setOnClickListener(noDoubleClickListener);
        fabusp.setOnClickListener(noDoubleClickListener);
        fabuvideoclose.setOnClickListener(noDoubleClickListener);
    }

    @OnTextChanged(value = R.id.edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Shows the live character count against 100. Nothing here rejects longer text.
        int number = editable.length();
        textview.setText(number + "/100");
    }

    /**
     * 0 means nothing is attached, 1 means images and 2 means a video. The value is sent unchanged
     * as the request's type field.
     */
    int type;
    /**
     * True from the publish tap until the attempt fails. Each failure branch resets it so the
     * button works again, and success closes the screen instead.
     */
    private boolean clickFabu;
    private void NoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // With type 0 neither branch runs, so tapping publish before picking any media has
                // no effect.
                if (type == 1 && !clickFabu) {
                    clickFabu = true;
                    Fabuzp();
                } else if (type == 2 && !clickFabu) {
                    clickFabu = true;
                    Fabusp();
                }
                break;
            case R.id.fabuzp:
                // A picker opens only if the permissions are already granted. Otherwise they are
                // requested, and the user has to tap again after granting them.
                if (cameraTask()) {
                    ShowImagepick();
                }
                break;
            case R.id.fabusp:
                if (cameraTask()) {
                    selectVideo();
                }
                break;
            case R.id.fabuvideoclose:
                // Returns the screen to its initial choice state and drops the chosen video.
                recyclerview.setVisibility(View.GONE);
                fabusp.setVisibility(View.VISIBLE);
                fabuzp.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);
                videopathList = null;
                type = 0;
                break;
        }

    }

    /**
     * Sends content, type and info, where info is the uploaded paths joined by commas. For
     * example, fabulist ["a.jpg", "b.jpg"] gives info "a.jpg,b.jpg".
     */
    private void addDynamic() {
        String s1 = ListToString1(fabulist);
        Log.d("fabu", "info:" + s1);
        String s;
        try {
            JSONObject body = new JSONObject();
            body.put("content", content.getText().toString());
            body.put("type", type);
            body.put("info", s1);
            s = body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            dismissProgress();
            clickFabu = false;
            return;
        }
        Log.d("fabu", "s:" + s);
        HttpUtil.getInstance().addDynamic(FabuActivity.this, s, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Only a response that JSONUtil.retIs0 accepts counts as success. Any other
                    // reply leaves the screen open with the button usable again.
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("fabu", "response:" + response.body());
                        SuccessMessage.getInstance().UpFabu();
                        showToast("发布成功");
                        dismissProgress();
                        finish();
                    } else {
                        clickFabu = false;
                        dismissProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgress();
                    clickFabu = false;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                dismissProgress();
                clickFabu = false;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text is turned on only where the device supports it. Otherwise the user
        // just sees a toast.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(FabuActivity.this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            Toast.makeText(FabuActivity.this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    //drawable背景
    public void setDrawable(String color, View view, int width) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, Color.parseColor("#CCCDCF"));
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(width));
        view.setBackground(drawable);
    }

    /**
     * 检查权限
     */
    private static final int RC_CAMERA_PERM = 125;
    /**
     * All three permissions must be held before either picker opens.
     */
    private static final String[] CAMERA = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Returns true only when every permission in CAMERA is already granted. Otherwise it starts
     * the request with a rationale and returns false, so the caller does not open a picker.
     */
    public boolean cameraTask() {
        if (EasyPermissions.hasPermissions(this, CAMERA)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "请打开相关权限", RC_CAMERA_PERM, CAMERA);
            return false;
        }
    }

    /**
     * The picker's limit is the number of free slots. imagepaths.size() - 1 counts real images
     * without the placeholder, so three images plus "add" (size 4) gives 9 - 3 = 6. A negative
     * result is clamped to 0.
     */
    private void ShowImagepick() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)// 是否多选
                .rememberSelected(false)// 重新加载时是否记住以前选择
                .btnBgColor(Color.GRAY)// 完成按钮背景色
                .btnTextColor(Color.BLUE)// 完成按钮文本色
                .statusBarColor(Color.parseColor("#3F51B5"))// 状态栏颜色
                .title("图片")// 标题
                .titleColor(Color.WHITE)// 标题颜色
                .titleBgColor(Color.parseColor("#3F51B5"))// 标题背景
                .cropSize(1, 1, 500, 500)// 裁剪大小
                .needCrop(true)// 是否裁剪
                .needCamera(true)// 是否需要第一项作为拍照
                .maxNum(9 - (imagepaths.size() - 1) > 0 ? 9 - (imagepaths.size() - 1) : 0)// 最大选择图片数量
                .build();
        //打开多选列表
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    public void selectVideo() {
        BoxingMediaLoader.getInstance().init(new IBoxingMediaLoader() {
            @Override
            public void displayThumbnail(ImageView img, String absPath, int width, int height) {
                String path = "file://" + absPath;
                try {
                    Glide.with(img.getContext())
                            .load(path)
                            .centerCrop()
                            .override(width, height)
                            .into(img);
                } catch (IllegalArgumentException e) {
                }
            }

            @Override
            public void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback) {
            }
        });
        // Opens the picker in video mode. Its result returns to onActivityResult with
        // REQUEST_CODE_CHOOSE.
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.VIDEO)).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker result. Picking images hides both choice buttons and any video preview and
        // shows the grid.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            recyclerview.setVisibility(View.VISIBLE);
            fabusp.setVisibility(View.GONE);
            fabuzp.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            // First selection, when only the placeholder exists: the returned list replaces
            // imagepaths, and "add" is appended if fewer than nine were picked. Picking 4 gives
            // [p1, p2, p3, p4, add].
            if (imagepaths.size() <= 1) {
                imagepaths = pathList;
                if (pathList.size() < 9) {
                    imagepaths.add("add");
                }
                fabuAdapter.setList(imagepaths);
            } else {
                // Later selections insert each new path before the placeholder. When the list
                // already holds nine entries ending in "add", the placeholder is swapped for the
                // new path. For example, [p1..p8, add] plus one pick gives [p1..p9] with no
                // placeholder.
                for (int i = 0; i < pathList.size(); i++) {
                    if (imagepaths.size() >= 9 && imagepaths.get(imagepaths.size() - 1).equals("add")) {
                        imagepaths.remove(imagepaths.size() - 1);
                        fabuAdapter.removeAt(fabuAdapter.getData().size() - 1);
                        imagepaths.add(pathList.get(i));
                        fabuAdapter.addData(pathList.get(i));
                    } else {
                        imagepaths.add(imagepaths.size() - 1, pathList.get(i));
                        fabuAdapter.addData(fabuAdapter.getData().size() - 1, pathList.get(i));
                    }
                }
            }
            // More than one entry means at least one real image, so publishing switches to image
            // mode.
            if (imagepaths.size() > 1) {
                type = 1;
            }
        }
        // Video picker result. Only the first chosen item's path is kept. Glide loads the preview
        // from that path, and type becomes 2.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            videopathList = new ArrayList<>();
            videopathList.add(Boxing.getResult(data).get(0).getPath());
            recyclerview.setVisibility(View.GONE);
            fabusp.setVisibility(View.GONE);
            fabuzp.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            Glide.with(this).load(videopathList.get(0)).into(videoimage);
            type = 2;
        }
    }

    /**
     * Checks the text and selection first. It then starts one upload per image without waiting
     * between them. Each success appends its server path to fabulist, in the order responses
     * arrive. Once that count reaches the number of uploads, addDynamic is posted.
     */
    public void Fabuzp() {
        fabulist.clear();
        if (TextUtils.isEmpty(content.getText().toString())) {
            showToast("内容不能为空");
            clickFabu = false;
        } else if (imagepaths.size() < 1) {
            showToast("最少选择一张图片上传");
            clickFabu = false;
        } else if(type==0){
            showToast("请选择图片或视频");
            clickFabu = false;
        }else {
            showProgress();
            // Drops the "add" tile so it is not uploaded. After this, uploads.size() is the
            // number of uploads the completion check waits for.
            final List<String> uploads = new ArrayList<>(imagepaths);
            if (uploads.get(uploads.size() - 1).equals("add")) {
                uploads.remove(uploads.size() - 1);
            }
            for (int i = 0; i < uploads.size(); i++) {
                Log.d("path", ">>>" + imagepaths.get(i) + ">>>size" + FileSizeUtil.getFileOrFilesSize(imagepaths.get(i), 3));
                File file = new File(imagepaths.get(i));
                // Images over 2 by FileSizeUtil's unit 3 are recompressed in place toward 2097152
                // bytes (2 × 1024 × 1024), with their EXIF rotation applied. The file on disk is
                // therefore overwritten before it is uploaded.
                if (FileSizeUtil.getFileOrFilesSize(imagepaths.get(i), 3) > 2) {
                    compressBmpFileToTargetSize(file, 2097152, getBitmapDegree(imagepaths.get(i)));
                }
                HttpUtil.getInstance().UpFile(this, file, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String path = jsonObject.getString("path");
                                fabulist.add(path);
                                // A failed upload never adds a path, so after any failure this
                                // count never reaches the target and addDynamic is not posted.
                                if (fabulist.size() >= uploads.size()) {
                                    handler.postDelayed(runnable, 100);
                                }
                            } else {
                                dismissProgress();
                                clickFabu = false;
                            }
                        } catch (JSONException e) {
                            dismissProgress();
                            clickFabu = false;
                            e.printStackTrace();
                        }
                        Log.d("UpFile", "onSuccess>>>>" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showText("服务器异常，请稍后再试。");
                        dismissProgress();
                        clickFabu = false;
                        Log.d("UpFile", "onError>>>>" + response.body());
                    }
                });
            }
        }
    }

    /**
     * Every video must pass the size check before any upload starts. One file over 20 by
     * FileSizeUtil's unit 3 stops the whole publish with a toast.
     */
    public void Fabusp() {
        fabulist.clear();
        if (TextUtils.isEmpty(content.getText().toString())) {
            showToast("内容不能为空");
            clickFabu = false;
        } else if (videopathList.size() < 1) {
            showToast("最少选择一段视频上传");
            clickFabu = false;
        }else if(type==0){
            showToast("请选择图片或视频");
            clickFabu = false;
        } else {
            showProgress();
            for (String videopath : videopathList) {
                if (FileSizeUtil.getFileOrFilesSize(videopath, 3) > 20) {
                    ToastUtils.showText("视频大小不能超过20M");
                    dismissProgress();
                    clickFabu = false;
                    return;
                }
                Log.d("path", ">>>" + videopath.toString() + ">>>size" + FileSizeUtil.getFileOrFilesSize(videopath.toString(), 3));
            }
            for (String videopath : videopathList) {
                HttpUtil.getInstance().UpFile(FabuActivity.this, new File(videopath), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String path = jsonObject.getString("path");
                                fabulist.add(path);
                                // Posted after each successful upload. With the single video that
                                // onActivityResult stores, addDynamic runs once.
                                handler.postDelayed(runnable1, 100);
                            } else {
                                dismissProgress();
                                clickFabu = false;
                            }
                        } catch (JSONException e) {
                            dismissProgress();
                            clickFabu = false;
                            e.printStackTrace();
                        }
                        Log.d("UpFile", "onSuccess>>>>" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showText("服务器异常，请稍后再试。");
                        dismissProgress();
                        clickFabu = false;
                        Log.d("UpFile", "onError>>>>" + response.body());
                    }
                });
            }
        }
    }

    /**
     * Appends every item followed by a comma, then cuts off the last character. ["a", "b"] builds
     * "a,b," and returns "a,b". An empty list returns "" without trimming.
     */
    public String ListToString1(List list) {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            strBuilder.append(list.get(i)).append(',');
        }
        return list.isEmpty() ? "" : strBuilder.toString().substring(0, strBuilder.toString().length() - 1);
    }

    /* *
     * 压缩位图文件到目标大小，质量保存为100
     *
     * @param file 目标文件
     * @param targetFileSize 目标文件大小 byte单位
     * */
    public void compressBmpFileToTargetSize(File file, long targetFileSize,int rotate) {
        // Work happens only when the file exceeds the target or needs rotating. Otherwise the file
        // is left as it is.
        Log.d(TAG, String.format("compressBmpFileToTargetSize start file.length():%d", file.length()));
        if (file.length() > targetFileSize||rotate!=0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With these default options, decoding loads the full bitmap and also records its
            // unrotated size in outWidth and outHeight, which the size maths below uses.
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // uu is the divisor for each pass: 2 when the file is too large, 1 when it only needs
            // rotating.
            int uu=2;
            if(file.length() > targetFileSize){
                uu=2;
            }else if(rotate!=0){
                uu=1;
            }
            if(rotate!=0){
                bmp =rotateBitmapByDegree(bmp,rotate);
            }
            int expectWidth = options.outWidth / uu;
            int expectHeight = options.outHeight / uu;
            // A 90 or 270 degree turn swaps the sides. A 4000×3000 oversized photo rotated 90
            // gives 3000/2 by 4000/2, that is 1500×2000.
            if(rotate==90||rotate==270){
                expectWidth = options.outHeight / uu;
                expectHeight = options.outWidth / uu;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int quality = 100;
            // First encode is JPEG at quality 100 into bos. Later passes shrink only the
            // dimensions, never the quality.
            Bitmap scaledBitmap = generateScaledBmp(bmp, expectWidth, expectHeight, bos, quality);
            int maxRepeat = 0xA;
            // maxRepeat starts at 10 and the check happens before the decrement, so there are at
            // most 11 extra passes. Each pass divides both sides by uu and re-encodes from the
            // previous scaled bitmap.
            while (bos.size() > targetFileSize) {
                if (maxRepeat-- < 0) {
                    break;
                }
                expectWidth = expectWidth / uu;
                expectHeight = expectHeight / uu;
                bos.reset();
                scaledBitmap = generateScaledBmp(scaledBitmap, expectWidth, expectHeight, bos, quality);
            }
            FileOutputStream fos = null;
            try {
                // Writes the final JPEG bytes over the original file. A write error is only
                // logged, and the caller still uploads the file.
                fos = new FileOutputStream(file);
                fos.write(bos.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d(TAG, String.format("compressBmpFileToTargetSize end file.length():%d", file.length()));
    }

    /**
     * Draws bmp stretched over a new ARGB_8888 bitmap of the expected size, then recycles bmp.
     * Callers must use only the returned bitmap afterwards. The JPEG bytes are appended to bos, so
     * the caller resets it between passes.
     */
    private Bitmap generateScaledBmp(Bitmap bmp, int expectWidth, int expectHeight, ByteArrayOutputStream bos, int quality) {
        Bitmap scaledBitmap = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bmp, null, new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight()), null);
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return scaledBitmap;
    }

    /**
     * 获取图片的旋转角度
     *
     * @return 旋转角度
     */
    public static int getBitmapDegree(String file) {
        // Only EXIF rotations of 90, 180 and 270 map to a degree value. Normal, flipped or missing
        // orientation and read errors all return 0.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(file);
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

    /**
     * 根据角度进行旋转
     *
     * @return 处理后的图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // If the rotated copy cannot be allocated, the original bitmap comes back unrotated.
        // Otherwise the original is recycled, so callers must switch to the returned bitmap.
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }
}
