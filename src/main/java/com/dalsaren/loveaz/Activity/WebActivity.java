/*
 * Hosts an X5 WebView whose page is served by a local HTTP server, and gives that page native
 * features through named bridge handlers. initView registers and starts ServerManager, wires the
 * handlers and the web client, and onServerStart later loads the page from port 9090. Handlers
 * that open another activity (picker, camera, scanner) store their callback in functions, and
 * onActivityResult replies through it by request code. Every local path reported to the page goes
 * into returnedPaths, and WebUpFile uploads only those. The back key is routed to the page's
 * "goback" handler once loading finishes, and SuccessMessage messages are forwarded to its "mqtt"
 * handler.
 */
package com.dalsaren.loveaz.Activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.actor.chatlayout.AudioBusiness;
import com.actor.chatlayout.MediaBusiness;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.ScannerActivity;
import com.dalsaren.loveaz.Util.GlideEngine;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.loveaz.Util.OpenCarme;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.WebCall;
import com.dalsaren.love.az.web.MyJavascriptInterface;
import com.dalsaren.loveaz.web.ServerManager;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.matisse.Matisse;
import com.matisse.MimeTypeManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;
import com.ycbjie.webviewlib.inter.BridgeHandler;
import com.ycbjie.webviewlib.inter.CallBackFunction;
import com.ycbjie.webviewlib.view.X5WebView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements WebCall so SuccessMessage can push messages into the page while this activity is
 * registered with it, between initView and onDestroy.
 */
public class WebActivity extends BaseActivity implements WebCall {
    @BindView(R.id.local_web_view)
    com.ycbjie.webviewlib.view.X5WebView mLocalWebView;
    /**
     * Created, registered and started in initView, then stopped and unregistered in onDestroy.
     */
    private ServerManager mServerManager;
    MyWebViewClient   viewClient;
    /**
     * Output target for the camera, set by openc and read when request 20 returns.
     */
    Uri imageUri;
    /**
     * Callback of the latest bridge call that launched another activity; onActivityResult answers
     * through it, so a second such call before the first returns replaces it and only the newer
     * caller hears back.
     */
    CallBackFunction functions;
    /**
     * Becomes true in MyWebViewClient.onPageFinished; until then the back key keeps its default
     * behaviour.
     */
    private boolean loadok;
    /**
     * Paths this activity has handed to the page: camera photos, picked images, picked videos and
     * recordings; WebUpFile rejects any other path, and entries are never removed.
     */
    private final Set<String> returnedPaths = new HashSet<String>();

    /**
     * Null is skipped so a failed pick or recording adds nothing; a repeated path is absorbed by
     * the set.
     */
    private void rememberPath(String path) {
        if (path != null) {
            returnedPaths.add(path);
        }
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_web;
    }
    @Override
    protected String initTitle() {
        return null;
    }

    /**
     * Uses a white status bar with dark icons when supported; otherwise shows a toast saying the
     * device cannot change the status bar font colour.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page is not loaded here; loadUrl happens only in onServerStart, so everything below is
     * wired before any page can call a handler.
     */
    @Override
    protected void initView() {
        mServerManager = new ServerManager(this);
        mServerManager.register();
        SuccessMessage.getInstance().setWebCall(this);
        mServerManager.startServer();
        // Image picker thumbnails load through Glide; this must be set before ShowImagepick opens
        // the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mLocalWebView.setOnLongClickListener(null);
        WebSettings webSettings = mLocalWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginsEnabled(true);
        // Expects JSON with string fields "url" and "data", proxies a GET through HttpUtil and
        // returns the raw response body to the page on success and on error; malformed JSON is
        // only logged and the page gets no reply.
        mLocalWebView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                Log.d("webview",""+data);
                try {
                    JSONObject json=new JSONObject(data);
                    HttpUtil.getInstance().webGet(WebActivity.this, json.getString("url"), json.getString("data"), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                Log.d("webview","callback"+response.body());
                                function.onCallBack(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            function.onCallBack(response.body());
                            super.onError(response);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Without camera and storage permission it requests them and returns with no reply, so the
        // page must call again. Type 0 opens the multi-image picker capped at "num"; any other
        // type opens the single-video picker.
        mLocalWebView.registerHandler("selectPAV", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (cameraTask()) {
                    try {
                        functions = function;
                        JSONObject json = new JSONObject(data);
                        if (json.getInt("type") == 0) {
                            isImage = true;
                            ShowImagepick(json.getInt("num"));
                        } else {
                            isImage = false;
                            selectVideo();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // "data" holds a local path and "url" the upload target; a path this activity never
        // reported returns early with no reply.
        mLocalWebView.registerHandler("WebUpFile", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                Log.d("webview",""+data);
                try {
                    JSONObject json=new JSONObject(data);
                    String path=json.getString("data");
                    if (!returnedPaths.contains(path)) {
                        Log.d("webview", "upload path not provided by this page: " + path);
                        return;
                    }
                    File file=new File(path);
                    // A bounds-only decode reads the dimensions without allocating pixels; a
                    // positive width and height means the file decodes as an image.
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, bounds);
                    // only images are rotated and compressed (as a cached copy) before upload
                    if(bounds.outWidth>0&&bounds.outHeight>0&&path.indexOf(".mp3")==-1&&path.indexOf(".mp4")==-1){
                        // EXIF rotation is read before copying. Rotation and compression are
                        // applied only to the cache copy, so the caller's file is left untouched;
                        // if the copy fails, the original is uploaded as it is.
                        int js=getBitmapDegree(path);
                        File copy=copyToCache(file);
                        if(copy!=null){
                            file=copy;
                            // Target is 1,048,576 bytes; for example, a 3 MB photo tagged with a
                            // 90 degree rotation is rotated, halved and re-encoded until it fits
                            // or the passes run out.
                            compressBmpFileToTargetSize(file,1*1024*1024,js);
                        }
                    }

                    // Sends the processed copy for images, and the file unchanged for audio, video
                    // or anything that does not decode.
                    HttpUtil.getInstance().WebUpFile(WebActivity.this, json.getString("url"), file, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.d("webview","callback"+response.body());
                            function.onCallBack(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            function.onCallBack(response.body());
                            super.onError(response);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Uses the same permission gate as selectPAV and gets no reply when it is denied; the
        // photo comes back in onActivityResult as request 20.
        mLocalWebView.registerHandler("openCamera", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (cameraTask()) {
                    functions = function;
                    openc();
                }
            }
        });
        // Scanner type 0 is sent as extra 0 under request 10 and answered with an image plus
        // "cardNumber" and "name"; any other value is sent as 1 under request 30 and answered with
        // "bankNumber". The page's "type" travels as the "pan" extra.
        mLocalWebView.registerHandler("scanner", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    functions=function;
                    JSONObject json=new JSONObject(data);
                    int scannertype=json.getInt("scannertype");
                    Intent intent=new Intent(WebActivity.this, ScannerActivity.class);
                    intent.putExtra("scannertype", scannertype==0?0:1);
                    intent.putExtra("pan",json.getInt("type"));
                    startActivityForResult(intent, scannertype==0?10:30);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // "r", "g" and "b" must all be present, or getInt throws and the bar is not changed; when
        // supported it switches to a fixed colour with light icons. No reply is sent.
        mLocalWebView.registerHandler("status", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    JSONObject json=new JSONObject(data);
                    if (ImmersionBar.isSupportStatusBarDarkFont()) {
                        int r=json.getInt("r");
                        int g=json.getInt("g");
                        int b=json.getInt("b");
                        ImmersionBar.with(WebActivity.this).statusBarColor(R.color.c2c313E).statusBarDarkFont(false).init();
                    } else {
                        Toast.makeText(WebActivity.this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Recordings go to internal cache when external storage reports as removable and not
        // unmounted, and to external cache otherwise. The music stream is set to maximum volume
        // and transient focus is requested; recording is prepared only when focus is granted, and
        // "success" is sent after that check whatever its result.
        mLocalWebView.registerHandler("record_start", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (audioTask()) {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    String path = null;
                    if (!Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState())
                            && Environment.isExternalStorageRemovable()) {
                        path = getCacheDir().getAbsolutePath();
                    } else {
                        path = getExternalCacheDir().getAbsolutePath();
                    }
                    mAudioManage = AudioBusiness.getInstance(path);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                    // Created once and reused so record_stop abandons the same registration; on
                    // permanent focus loss it gives up focus itself.
                    if (listener == null) {
                        listener = new AudioManager.OnAudioFocusChangeListener() {
                            public void onAudioFocusChange(int focusChange) {
                                switch (focusChange) {
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        audioManager.abandonAudioFocus(this);
                                        break;
                                }
                            }
                        };
                    }
                    int mAudioFocusResult = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    if (mAudioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        audioManager.unregisterMediaButtonEventReceiver(new ComponentName(WebActivity.this, getPackageName()));
                        mAudioManage.prepareAudio();
                        // Read by record_stop to work out the recording length.
                        record_start_time = System.currentTimeMillis();
                    }
                    Map<String, Object> json = new HashMap<String, Object>();
                    json.put("status", "success");
                    function.onCallBack(new JSONObject(json).toString());
                } else {
                    Map<String, Object> json = new HashMap<String, Object>();
                    json.put("status", "fail");
                    function.onCallBack(new JSONObject(json).toString());
                }
            }
        }); mLocalWebView.registerHandler("record_stop", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (audioTask()) {
                    if (audioManager != null && mAudioManage != null) {
                        if (listener != null) {
                            audioManager.abandonAudioFocus(listener);
                        }
                        mAudioManage.stop();
                        // Integer division truncates: a recording stopped after 2,900 ms reports
                        // duration "2".
                        int audio_length = (int) ((System.currentTimeMillis() - record_start_time) / 1000);
                        Map<String, Object> json = new HashMap<String, Object>();
                        String audioPath = mAudioManage.getCurrentFilePath();
                        rememberPath(audioPath);
                        json.put("path", audioPath);
                        json.put("duration", "" + audio_length);
                        function.onCallBack(new JSONObject(json).toString());

                    }
                } else {
                    Map<String, Object> json = new HashMap<String, Object>();
                    json.put("status", "fail");
                    function.onCallBack(new JSONObject(json).toString());
                }
            }
        });
        // Does nothing, and sends no reply, until a recording session exists; the single reply is
        // "completion" once playback ends.
        mLocalWebView.registerHandler("play_audio", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (mAudioManage != null) {
                    try {
                        JSONObject json=new JSONObject(data);
                        String path = json.getString("path");
                        MediaBusiness.playSound(WebActivity.this,  path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("status", "completion");
                                function.onCallBack(new JSONObject(map).toString());
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Replies "success" after calling MediaBusiness.pause, whatever the playback state.
        mLocalWebView.registerHandler("stop_audio", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                MediaBusiness.pause();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("status", "success");
                function.onCallBack(new JSONObject(map).toString());
            }
        });
        // Exposed to page script under the name "android".
        mLocalWebView.addJavascriptInterface(new MyJavascriptInterface(this), "android");
        // Cached responses are used whenever present, even if stale; the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过js打开新的窗口
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        MyWebViewClient client = new MyWebViewClient(mLocalWebView,mContext);
        mLocalWebView.setWebViewClient(client);
        // Until this fires 500 ms later, onKeyDown consumes every key.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading=false;
            }
        },500);
    }
    /**
     * Created by record_start with the chosen cache directory; play_audio and record_stop check it
     * for null.
     */
    private AudioBusiness mAudioManage;
    private AudioManager audioManager;
    private boolean isImage;
    /**
     * Wall-clock start in milliseconds for the duration sent by record_stop.
     */
    private long record_start_time;
    private AudioManager.OnAudioFocusChangeListener listener;
    /**
     * The library client is kept in full through the super call; the only addition is marking the
     * page as loaded for back-key routing.
     */
    private class MyWebViewClient extends JsX5WebViewClient{

        public MyWebViewClient(X5WebView webView, Context context) {
            super(webView, context);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView,s);
            Log.d("loadok","ok");
            loadok=true;
        }
    }
    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, then the WebCall target set in initView is cleared, and
        // the server is stopped before it is unregistered, which reverses the order used in
        // initView.
        if (null != mLocalWebView) {
            mLocalWebView.destroy();
        }
        SuccessMessage.getInstance().setWebCall(null);
        mServerManager.stopServer();
        mServerManager.unRegister();
        viewClient=null;
        super.onDestroy();
    }
    /**
     * Set false 500 ms after initView by the delayed runnable.
     */
    private boolean loading=true;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During the first 500 ms all keys are consumed, including back.
        if(loading){
            return true;
        }
        // After the page finishes, a first back press (repeat count 0) goes to the page's "goback"
        // handler and is consumed, so the page decides what to do; before that, back falls through
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           if(loadok){
               mLocalWebView.callHandler("goback", "", new CallBackFunction() {
                   @Override
                   public void onCallBack(String data) {

                   }
               });
               return true;
           }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void onServerStart(String ip) {
        Log.d("onServer", "Start:" + ip);
        // Port 9090 and t=1 are fixed, and the launching intent's "url" extra is appended without
        // encoding; a missing extra becomes the text "null".
        String url ="http://" + ip + ":9090/wwwroot/index.html?t=1&path="+getIntent().getStringExtra("url");
        Log.d("onServer", "Start:" +url);
        mLocalWebView.loadUrl(url);
    }
     void openc(){
        // The camera app writes straight to imageUri through the granted write permission; the
        // result arrives as request 20.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建 Uri, 用来存放 摄像头拍摄的图片
        imageUri = OpenCarme.getOutputMediaFileUri(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 20);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code (10 ID scan, 30 bank scan, 20 camera, 11 images, 26
        // video), and each reply goes through the stored functions callback.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            String path=data.getStringExtra("path");
            Map<String, Object> json = new HashMap<String, Object>();
            // Loads the scanned image through Glide asynchronously and sends it as Base64 JPEG
            // with newlines removed in "path"; the reply is posted to the UI thread.
            Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    json.put("path", WebActivity.replaceAll(bitmaptoString(resource), "\n", ""));
                    json.put("cardNumber", data.getStringExtra("cardNumber"));
                    json.put("name", data.getStringExtra("name"));
                    String s=new JSONObject(json).toString();
                    Log.d("functions", s);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (functions != null && !TextUtils.isEmpty(s)){
                                functions.onCallBack(s);
                            }
                        }
                    });
                }
            });
        }
        if (requestCode == 30 && resultCode == RESULT_OK && data != null) {
            // The reply string is built by hand as {"bankNumber":"..."} from the scanner's extra.
            functions.onCallBack("{\"bankNumber\":\""+data.getStringExtra("bankNumber") + "\"}");
        }
        // the camera writes to imageUri and may return no intent data
        if (requestCode == 20 && resultCode == RESULT_OK) {
            try {
                // Falls back to a fresh URI from OpenCarme when imageUri is null.
                if(imageUri==null) {
                    imageUri = OpenCarme.getOutputMediaFileUri(this);
                }
                Bitmap face = OpenCarme.getBitmapFormUri(this, imageUri);
                // Each capture is saved to the same cache file web.jpg, so a new photo overwrites
                // the previous one.
                String path=OpenCarme.saveBitmapFile(face,getCacheDir().getAbsolutePath()+"/web.jpg");
                rememberPath(path);
                Map<String, Object> json = new HashMap<String, Object>();
                json.put("path", path);
                functions.onCallBack(new JSONObject(json).toString());
            } catch (Exception e) {
                // Any failure while loading or saving is answered with status "fail" when a
                // callback is stored.
                Log.d("Exception", "" + e.getMessage());
                e.printStackTrace();
                if (functions != null) {
                    Map<String, Object> json = new HashMap<String, Object>();
                    json.put("status", "fail");
                    functions.onCallBack(new JSONObject(json).toString());
                }
            }
        }
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            // Each returned path is remembered before the list is sent back under "list".
            ArrayList<String> mImagePathList = data.getStringArrayListExtra("result");
            if (mImagePathList != null) {
                for (String imagePath : mImagePathList) {
                    rememberPath(imagePath);
                }
            }
            Map<String, Object> json = new HashMap<String, Object>();
            json.put("list", mImagePathList);
            functions.onCallBack(new JSONObject(json).toString());
        }
        if (requestCode == 26 && resultCode == RESULT_OK && data != null) {
            // Only the first selection is used, and selectVideo allows just one. Its thumbnail
            // goes in "url" as Base64 JPEG, its path in "path", and "duration" is in whole
            // seconds: 65,400 ms becomes 65.
            List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
            List<Uri> mSelected = Matisse.Companion.obtainResult(data);
            Glide.with(this).asBitmap().load(mSelected.get(0)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Map<String, Object> json = new HashMap<String, Object>();
                    rememberPath(pathList.get(0));
                    json.put("path", pathList.get(0));
                    json.put("url", WebActivity.replaceAll(bitmaptoString(resource), "\n", ""));
                    json.put("duration", getPlayTime(pathList.get(0))/1000);
                    functions.onCallBack(new JSONObject(json).toString());
                }
            });
        }
    }
    public void selectVideo(){
        // Offers videos only, one item at most, in three columns with Glide thumbnails; the result
        // comes back as request 26.
        Matisse.Companion.from(this).choose(MimeTypeManager.Companion.ofVideo(), false)
                .countable(true)
                .maxSelectablePerMediaType(1,1)
                .spanCount(3)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(26);
    }
    private int getPlayTime(String filePath) {
        // Returns the container duration in milliseconds; any exception, such as a missing or
        // unparsable duration, gives 0. The retriever is always released in finally.
        int playTime;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (filePath != null) {
                retriever.setDataSource(filePath);
            }
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            playTime = Integer.parseInt(time);
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
            playTime = 0;
        } finally {
            // release() declares IOException on current SDKs.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return playTime;
    }
    public static String replaceAll(String src, String oldStr, String newStr)
    {
        // A plain literal replacement with no regex. A null source is returned as is. Scanning
        // resumes after each match, so inserted text is never rescanned. Both callers strip the
        // "\n" that Base64.DEFAULT inserts: "ab\ncd\n" becomes "abcd".
        if (src == null) 
        {
            return src;
        }
        int oldLen = oldStr.length();

        StringBuffer sb = new StringBuffer();
        int i =0, j = 0;
        for (; ;)
        {
            j = src.indexOf(oldStr, i);
            //未搜索到，则跳出循环体
            if (j < 0) 
            {
                break;
            }
            //搜索到老字符串的时候，先将老字符串之前的内容加到缓冲区
            sb.append(src.substring(i, j));
            //将替换的字符串加到缓冲区
            sb.append(newStr);
            //将位置移到老字符串之后
            i = j + oldLen;
        }
        //最后一个老字符串之后或未搜索到老字符串时，将后续的内容加到缓冲区
        sb.append(src.substring(i));
        return new String(sb);
    }
/**
 * 将Bitmap转换成字符串
 */
public static String bitmaptoString(Bitmap bitmap) {
    String string = null;
    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
    // Always encodes JPEG at quality 80, so any transparency in the bitmap is lost.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
    byte[] bytes = bStream.toByteArray();
    // DEFAULT wraps lines, which is why callers remove "\n" before putting the result in JSON.
    string = Base64.encodeToString(bytes, Base64.DEFAULT);
    return string;
}
    /**
     * Only logs; the page is not told about server errors.
     */
    public void onServerError(String errorMsg) {
        Log.d("onServer", "Error:" + errorMsg);
    }

    public void onServerStop() {
        Log.d("onServer", "onServerStop");
    }
    /**
     * Forwards a message to the page's "mqtt" handler.
     */
    @Override
    public void WebCall(String jsons) {
        // Skipped while the WebView is null; the page's reply to "mqtt" is ignored.
        if (mLocalWebView != null) {
            Log.d("JavaScript",""+jsons);
            mLocalWebView.callHandler("mqtt",jsons ,new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }
    /**
     * Permission request codes passed to EasyPermissions; both permission sets also include
     * storage read and write.
     */
    private static final int RC_CAMERA_PERM = 125;
    private static final int RC_AUDIO_PERM = 126;
    private static final String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final String[] AUDIO = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private void ShowImagepick(int number){
        // Multi-select up to number images with a camera tile first and a 1:1, 500 by 500 crop
        // setting; the result comes back as request 11 with the paths in "result".
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 500, 500)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(number)
                .build();
// 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 11);
    }
    public boolean cameraTask() {
        // True only when all three permissions are already granted; otherwise it starts the system
        // request and returns false, and the calling handler simply stops.
        if (EasyPermissions.hasPermissions(mContext, CAMERA)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "请打开相关权限", RC_CAMERA_PERM, CAMERA);
            return false;
        }
    }
    public boolean audioTask() {
        // Same gate for recording; record_start and record_stop answer "fail" when it returns
        // false.
        if (EasyPermissions.hasPermissions(mContext, AUDIO)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "请打开相关权限", RC_AUDIO_PERM, AUDIO);
            return false;
        }
    }

    /**
     * 压缩图片文件到指定体积
     */
    public void compressBmpFileToTargetSize(File oldFile, long targetSize,int  bdegree) {
        // Acts only when the file is over targetSize or has a rotation. It fully decodes, rotates,
        // halves each side when oversized (or keeps the size when only rotating), swaps sides for
        // 90 or 270 degrees, and encodes JPEG at quality 100. Then it keeps dividing by
        // inSampleSize for up to 11 more passes while the output exceeds the target, and
        // overwrites the file. Example: 4000x3000 at 3 MB with 90 degrees gives 1500x2000, then
        // 750x1000 if still over 1 MB.
        Log.d(TAG , String.format("compressBmpFileToTargetSize start file.length():%d" , oldFile.length())) ;
        if ((oldFile.length() > targetSize) || (bdegree != 0)) {
            BitmapFactory.Options opts = new BitmapFactory.Options() ;
            // A full decode still fills opts.outWidth and opts.outHeight, which size the output
            // below.
            Bitmap bmp = BitmapFactory.decodeFile(oldFile.getAbsolutePath() , opts) ;
            //图片大于指定大小或者要旋转的话再压缩
            //计算inSampleSize
            int inSampleSize = 0 ;
            if ((oldFile.length() > targetSize)) {
                inSampleSize = 2 ;
            } else if (bdegree != 0) {
                inSampleSize = 1 ;
            }
            if (bdegree != 0) {
                //旋转位图
                bmp = rotateBitmapByDegree(bmp , bdegree) ;
            }
            int rqsW = opts.outWidth / inSampleSize ;
            int rqsH = opts.outHeight / inSampleSize ;
            if (bdegree == 90 || bdegree == 270) {
                //旋转了90或者270度的话，宽高调转一下
                rqsW = opts.outHeight / inSampleSize ;
                rqsH = opts.outWidth / inSampleSize ;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream() ;
            //缩放图片到指定宽高
            bmp = generateScaledBmp(bmp , rqsW  ,rqsH , out , 100) ;
            int attempts = 0 ;
            //如果图片大小还大于指定值，继续压
            while (out.size() > targetSize && attempts <= 10) {
                rqsW /= inSampleSize ;
                rqsH /= inSampleSize ;
                out.reset() ;
                bmp = generateScaledBmp(bmp, rqsW , rqsH , out , 100);
                attempts ++ ;
            }
            //将压缩后的bitmap回写到文件
            FileOutputStream fileOutputStream = null ;
            try{
                // Overwrites oldFile in place, which in WebUpFile is the cache copy; a write
                // failure is only logged.
                fileOutputStream = new FileOutputStream(oldFile) ;
                fileOutputStream.write(out.toByteArray()) ;
                fileOutputStream.flush() ;
                fileOutputStream.close() ;
            } catch (Exception e) {
                e.printStackTrace() ;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close() ;
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        Log.d(TAG , String.format("compressBmpFileToTargetSize end file.length():%d" , oldFile.length())) ;
    }

    private File copyToCache(File src) {
        // The copy is named after the source, so a later upload of a file with the same name
        // overwrites it. Null is returned on any I/O error so the caller falls back to the
        // original.
        File dst = new File(getCacheDir(), "upload_" + src.getName());
        FileInputStream in = null;
        FileOutputStream os = null;
        try {
            in = new FileInputStream(src);
            os = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            os.flush();
            return dst;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (os != null) os.close(); } catch (IOException ignored) { }
        }
    }

    private Bitmap generateScaledBmp(Bitmap bmp, int width, int height, ByteArrayOutputStream out , int quality) {
        // Stretches the whole source into a new width by height ARGB_8888 bitmap, which
        // Bitmap.createBitmap rejects if either side is zero. It then recycles the source and
        // appends JPEG bytes to out, so callers reset out before each pass and continue with the
        // returned bitmap.
        Bitmap desBmp = Bitmap.createBitmap(width , height , Bitmap.Config.ARGB_8888) ;
        Canvas canvas = new Canvas(desBmp) ;
        //指定压缩图像区域
        Rect desRect = new Rect(0 , 0 , desBmp.getWidth() , desBmp.getHeight()) ;
        canvas.drawBitmap(bmp , null , desRect , null) ;
        if (!bmp.isRecycled()){
            bmp.recycle() ;
        }
        desBmp.compress(Bitmap.CompressFormat.JPEG , quality , out) ;
        return desBmp ;
    }
    public static int getBitmapDegree(String path) {
        // Maps only the plain 90, 180 and 270 degree EXIF orientations; flipped orientations, a
        // missing tag or an unreadable file give 0.
        int degree = 0 ;
        try {
            //从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path) ;
            //获取图片的旋转信息
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION , ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90 :
                    degree = 90 ;
                    break ;
                case ExifInterface.ORIENTATION_ROTATE_180 :
                    degree = 180 ;
                    break ;
                case ExifInterface.ORIENTATION_ROTATE_270 :
                    degree = 270 ;
                    break ;
                default:
                    break ;
            }
        } catch (IOException e) {
            e.printStackTrace() ;
        }
        return degree ;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bmp , int degree) {
        Bitmap rtnBmp = null ;
        // Rotates with filtering. On OutOfMemoryError the unrotated source is returned; otherwise
        // the source is recycled, so callers must use only the returned bitmap.
        Matrix matrix = new Matrix() ;
        matrix.postRotate(degree) ;
        try{
            rtnBmp = Bitmap.createBitmap(bmp , 0 , 0 , bmp.getWidth() , bmp.getHeight() , matrix , true) ;
        } catch (OutOfMemoryError error) {
            //内存溢出处理
        }
        if (rtnBmp == null) {
            rtnBmp = bmp ;
        }
        if (bmp != rtnBmp) {
            bmp.recycle();
        }
        return rtnBmp ;
    }
}
