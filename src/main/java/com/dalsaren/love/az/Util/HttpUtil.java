/*
 * Wraps the app's backend HTTP calls: each request method reads the saved login token through
 * SharedPreUtil, builds an OkGo POST to the static base url plus a path, and sets the token as the
 * Authorization header. Most methods attach a caller-built JSON string as the body, then hand the
 * caller's Callback to execute, so results arrive asynchronously there and never as return values.
 * getInstance creates the one instance, switches the shared base url to dev_url when the saved
 * "specialuser" flag is set, and runs the connectivity check on every call. Upload methods send a
 * multipart "file" part, and two of them first pass the file through copyFile, which copies files
 * whose path holds CJK ideographs into a cache directory. The last group of methods only maps
 * level numbers to resource ids, asset paths or JSON label strings for display.
 */
package com.dalsaren.love.az.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Base address that every request method puts in front of its path, read each time a request
     * is built. getInstance may replace it with dev_url when the instance is first created, so
     * every request built after that goes to the replacement address.
     */
    public static String url = "https://api.service.example";
    //测试
    public static String dev_url = "https://dev.service.example";
    /**
     * The single shared instance, created lazily by getInstance and never replaced once set.
     */
    static HttpUtil httpUtile;

    /**
     * Private so that the only way to get an instance is getInstance, which also performs the
     * base-address switch.
     */
    private HttpUtil() {

    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating an instance. The
     * connectivity check below runs on every call, not only the first.
     */
    public static HttpUtil getInstance() {
        if (httpUtile == null) {
            synchronized (ActivityUtil.class) {
                // Re-tested under the lock because another thread may have created the instance
                // while this one waited.
                if (httpUtile == null) {
                    httpUtile = new HttpUtil();
                    // The flag is read only here, on first creation; changing it later leaves url
                    // as it was for the rest of the process, since url is static.
                    boolean specialuser = SharedPreUtil.getBoolean(MyApplication.getContext(), "specialuser");

                    if(specialuser){
                        url = dev_url;
                    }
                }
            }
        }

        // The boolean result is discarded; the call matters only for its side effect of showing a
        // dialog when offline. The instance is returned and requests can still be issued either
        // way.
        isConnected();

        return httpUtile;
    }




    /**
     * The tag groups this request so OkGo can cancel it by tag; CallHeart uses the same
     * "ReportFrame" tag, so cancelling that tag cancels both kinds of request.
     */
    public void ReportFrame(Context context,String JsonStr,Callback callback) {

        // The token is read fresh on each call, so a token saved after login is used by the next
        // request without recreating the instance.
        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/report_frame")
                .tag("ReportFrame")
                .headers("Authorization", token)
                .upString(JsonStr);

        // execute returns at once; success or failure is reported only through the callback passed
        // in.
        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to the user-list endpoint with the current token.
     */
    public void getUserList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_user_list")
                .tag("getUserList")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Sends whatever token is currently saved, along with the JSON body, to the sign-in path.
     */
    public void wxLogin(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/sign/wxLogin")
                .tag("wxLogin")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Despite the name this sends a POST, to url followed by the caller's path. api is appended
     * with no separator, so it should begin with "/", as every fixed path in this class does.
     */
    public void webGet(Context context,String api, String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+api)
                .tag("webGet")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to the user report endpoint.
     */
    public void getReport(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/report")
                .tag("getReport")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to the endpoint that sets the user's IMEI value.
     */
    public void setUserImei(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/set_user_imei")
                .tag("setUserImei")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Takes no Context; the token is read through the application context from MyApplication, so
     * this can be called where no Activity is at hand.
     */
    public void DelDynamic(String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/del_dynamic")
                .tag("DelDynamic")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Sends no body at all, only the Authorization header; the request is identified by the token
     * alone.
     */
    public void DelDynamicMessage(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/del_dynamic_message")
                .tag("DelDynamicMessage")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Tagged "DelCallEva", the same tag as DelCallEva below, so cancelling that tag also cancels
     * this request.
     */
    public void getDynamicInfo(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/get_dynamic_info")
                .tag("DelCallEva")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to the call-evaluation delete endpoint under the "DelCallEva" tag.
     */
    public void DelCallEva(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/del_call_eva")
                .tag("DelCallEva")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's order JSON to the pay/order endpoint; what is returned is left to the
     * callback.
     */
    public void Order(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/pay/order")
                .tag("Order")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to delete a comment on a dynamic.
     */
    public void DelDynamicComment(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/del_dynamic_comment")
                .tag("DelDynamicComment")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Bodyless POST; the server gets only the token.
     */
    public void getSearchList(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_search_list")
                .tag("getSearchList")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }
    /**
     * Bodyless POST for the like list, identified by the token alone.
     */
    public void getLikeList(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_like_list")
                .tag("getLikeList")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's search JSON to search_list.
     */
    public void searchList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/search_list")
                .tag("searchList")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to the chat flirt_ta endpoint.
     */
    public void FlirtTa(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/chat/flirt_ta")
                .tag("FlirtTa")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to the user like endpoint under the "FLike" tag.
     */
    public void FLike(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/like")
                .tag("FLike")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to fetch dynamic messages.
     */
    public void getDynamicMessage(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/get_dynamic_message")
                .tag("getDynamicMessage")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Tagged "LikeDynamic", shared with LikeDynamic, so cancelling that tag stops both comment and
     * like requests.
     */
    public void CommentDynamic(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/comment_dynamic")
                .tag("LikeDynamic")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to like_dynamic.
     */
    public void LikeDynamic(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/like_dynamic")
                .tag("LikeDynamic")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to the dynamic comment list endpoint.
     */
    public void getDynamicCommentList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/dynamic_comment_list")
                .tag("getDynamicCommentList")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to fetch the call room list.
     */
    public void getCallRoomList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/get_call_room_list")
                .tag("getCallRoomList")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to fetch one call room's info.
     */
    public void getCallRoomInfo(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/get_call_room_info")
                .tag("getCallRoomInfo")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to the launch_eva call endpoint.
     */
    public void LaunchEva(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/launch_eva")
                .tag("LaunchEva")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to check call status.
     */
    public void CallCheckStatus(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/call_check_status")
                .tag("CallCheckStatus")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to answer a call.
     */
    public void CallAnswer(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/call_answer")
                .tag("CallAnswer")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Uses the "ReportFrame" tag rather than a tag of its own, so it is cancelled together with
     * ReportFrame requests.
     */
    public void CallHeart(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/call_heart")
                .tag("ReportFrame")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to add a dynamic.
     */
    public void addDynamic(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/add_dynamic")
                .tag("addDynamic")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Sends no Authorization header, so it works when no token has been saved yet; only the JSON
     * body goes to the server.
     */
    public void getTelephoneCode(String JsonStr,Callback callback) {

        PostRequest<String> PostRequest = OkGo.<String>post(url+"/sign/getTelephoneCode")
                .tag("getTelephoneCode")
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Token comes from the application context, so callers pass only the JSON and the callback.
     */
    public void SendGift(String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/live_gift/send_live_gift")
                .tag("SendGift")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST to the backpack list endpoint, with the token read through the application
     * context.
     */
    public void getBackGift(Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/game/get_backpack_list")
                .tag("getBackGift")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to the /sign/login path with no Authorization header.
     */
    public void getInfo(String JsonStr,Callback callback) {

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/sign/login")
                .tag("getInfo")
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Like getInfo, sends no token, only the caller's JSON, to oneclick_login.
     */
    public void oneclick_login(String JsonStr,Callback callback) {

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/sign/oneclick_login")
                .tag("oneclick_login")
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to call_screenshot, reading the token through the application
     * context.
     */
    public void callScreenshot(String JsonStr,Callback callback) {


        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/api/call/call_screenshot")
                .tag("callScreenshot")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST for quick messages; the token alone identifies the user.
     */
    public void getQuickMsg(Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/api/user/get_quick_msg")
                .tag("getquickmsg")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to update_is_auto_msg, token read through the application context.
     */
    public void updateIsAutoMsg(String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/api/user/update_is_auto_msg")
                .tag("updateisautomsg")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST to /api/user/user_logout; a different path from logout below, though both send
     * only the token.
     */
    public void userLogout(Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/api/user/user_logout")
                .tag("userlogout")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST to /api/user/logout with only the token.
     */
    public void logout(Callback callback) {

        String token = SharedPreUtil.getString(MyApplication.getContext(),"token");

        PostRequest<String> PostRequest = OkGo.<String>post(url + "/api/user/logout")
                .tag("logout")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Uploads one file to /api/user/upload. The file first goes through copyFile, which hands back
     * the same file, a renamed cache copy, or null, and the null case falls back to the original.
     */
    public void UpFile(Context context, File file,Callback callback){

        String token = SharedPreUtil.getString(context,"token");

        // May return null, in which case the original file is used for the log line and for the
        // multipart part.
        File tempFile = copyFile(file,context);
        if (tempFile == null) {
            tempFile = file;
        }
        // Logs the path actually uploaded, which is the cache copy when one was made.
        Log.d("UpFile",">>>>"+tempFile.getAbsolutePath());


        // Adding a File through params makes OkGo send the body as multipart form data, with the
        // file in a part named "file", instead of a JSON string.
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/upload")
                .tag("UpFile")
                .headers("Authorization",token)
                .params("file",tempFile);

        PostRequest.execute(callback);
    }

    /**
     * Same flow as UpFile but to a caller-given path appended to url, and it shares the "UpFile"
     * tag, so cancelling that tag stops both kinds of upload.
     */
    public void WebUpFile(Context context, String api,File file,Callback callback){

        String token = SharedPreUtil.getString(context,"token");

        File tempFile = copyFile(file,context);
        if (tempFile == null) {
            tempFile = file;
        }
        Log.d("UpFile",">>>>"+tempFile.getAbsolutePath());


        PostRequest<String> PostRequest = OkGo.<String>post(url+api)
                .tag("UpFile")
                .headers("Authorization",token)
                .params("file",tempFile);

        PostRequest.execute(callback);
    }

    /**
     * Uploads without calling copyFile, so the file is sent under its own path and name. type must
     * be non-null, as equals is called on it.
     */
    public void UpTowFile(Context context, String type,File file,Callback callback){

        String token = SharedPreUtil.getString(context,"token");

        Log.d("UpFile",">>>>"+file.getAbsolutePath());

        String uploadUrl = url+"/api/user/upload";

        // The three tests are independent but compare with distinct literals, so at most one adds
        // a query. Example: type "avatar" yields url + "/api/user/upload?type=avatar"; any other
        // type leaves the plain upload address.
        if(type.equals("sign_voice")){
            uploadUrl =uploadUrl+"?type=sign_voice";
        }
        if(type.equals("avatar")){
            uploadUrl =uploadUrl+"?type=avatar";
        }
        if(type.equals("screenshot")){
            uploadUrl =uploadUrl+"?type=screenshot";
        }


        Log.d("voice",uploadUrl);

        PostRequest<String> PostRequest = OkGo.<String>post(uploadUrl)
                .tag("UpTowFile")
                .headers("Authorization",token)
                .params("file",file);

        PostRequest.execute(callback);
    }

    /**
     * Chat upload without copyFile; uid always goes into the query string, and type must be
     * non-null for the equals test.
     */
    public void UpChatFile(Context context, String type,int uid, File file,Callback callback){

        String token = SharedPreUtil.getString(context,"token");

        Log.d("UpFile",">>>>"+file.getAbsolutePath());


        // Example: uid 42 and type "master" give url + "/api/chat/upload?to_uid=42&type=master";
        // any other type stops after to_uid.
        String chatUrl = url+"/api/chat/upload?to_uid="+uid;
        if(type.equals("master")){
            chatUrl = chatUrl+"&type=master";
        }

        PostRequest<String> PostRequest = OkGo.<String>post(chatUrl)
                .tag("UpChatFile")
                .headers("Authorization",token)
                .params("file",file);

        PostRequest.execute(callback);
    }



    /**
     * Posts the caller's JSON to update_user_info; UpdateUser below posts to the same path under a
     * different tag.
     */
    public void UpdateUserInfo(Context context, String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");


        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/update_user_info")
                .tag("UpdateUserInfo")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to apply_realname_auth.
     */
    public void applyRealnameAuth(Context context, String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");


        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/apply_realname_auth")
                .tag("applyRealnameAuth")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Bodyless POST tagged "Register", the same tag as Register and GetNickname, so one cancel by
     * that tag covers all three.
     */
    public void getSignModel(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_sign_model")
                .tag("Register")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's registration JSON with the current token.
     */
    public void Register(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/register")
                .tag("Register")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST for a nickname, also under the shared "Register" tag.
     */
    public void GetNickname(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_nickname")
                .tag("Register")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to get_live_info.
     */
    public void getPlayInfo(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/live/get_live_info")
                .tag("getPlayInfo")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to get_live_list.
     */
    public void getLivelist(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/live/get_live_list")
                .tag("getLivelist")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to dynamic_list.
     */
    public void getDynamicList(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/dynamic_list")
                .tag("getDynamicList")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to set_screen.
     */
    public void setScreen(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/set_screen")
                .tag("setScreen")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }
    /**
     * Posts the caller's JSON to set_video_status.
     */
    public void setVideoStatus(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/set_video_status")
                .tag("setVideoStatus")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to set_secret.
     */
    public void setSecret(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/set_secret")
                .tag("setSecret")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to set_trace.
     */
    public void setTrace(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/set_trace")
                .tag("setTrace")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to black_status.
     */
    public void BlackStatus(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/black_status")
                .tag("BlackStatus")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to the black endpoint.
     */
    public void Black(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/black")
                .tag("Black")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Despite the name, posts to /api/user/init with the caller's JSON.
     */
    public void getUserInfo(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/init")
                .tag("getUserInfo")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST to get_is_sign, identified by the token alone.
     */
    public void getUserSign(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_is_sign")
                .tag("getUserSign")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }


    /**
     * Bodyless counterpart of webGet: POSTs to url followed by the caller's path, which should
     * begin with "/" because nothing is inserted between the two.
     */
    public void getCustomApi(Context context, String api,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+api)
                .tag("getCustomApi")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }


    /**
     * Posts to /api/user/detail; getDetail below sends to the same path under its own tag.
     */
    public void Detail(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/detail")
                .tag("Detail")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to add_media under the "AddMedia" tag.
     */
    public void AddMedia(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/add_media")
                .tag("AddMedia")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * This and the next four methods all reuse the "AddMedia" tag, so cancelling it cancels every
     * one of those requests at once.
     */
    public void DelMedia(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/del_media")
                .tag("AddMedia")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to report_location.
     */
    public void ReportLocation(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/report_location")
                .tag("AddMedia")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to get_user_eva_list.
     */
    public void getUserEvaList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_user_eva_list")
                .tag("AddMedia")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to dynamic_list_by_uid.
     */
    public void DynamicListByUid(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/dynamic_list_by_uid")
                .tag("AddMedia")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to get_media_list.
     */
    public void getMediaList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/media/get_media_list")
                .tag("AddMedia")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * The only request that adds a second header, "device-info", whose value comes from
     * DeviceUtil.getPhoneModel and is sent next to the token.
     */
    public void getSignInfo(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/sign/init")
                .tag("getSignInfo")
                .headers("Authorization",token)
                .headers("device-info",DeviceUtil.getPhoneModel())
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to the actor ranking list endpoint.
     */
    public void getChramRank(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/live/get_actor_ranking_list_type")
                .tag("getChramRank")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to the user ranking list endpoint.
     */
    public void getWealthRank(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/live/get_user_ranking_list_type")
                .tag("getWealthRank")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to the PK ranking list endpoint.
     */
    public void getPKRank(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/live/get_pk_ranking_list")
                .tag("getPKRank")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to chat send_msg.
     */
    public void SendMsg(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/chat/send_msg")
                .tag("SendMsg")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to call_create.
     */
    public void Call(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/call_create")
                .tag("Call")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Posts the caller's JSON to get_msg_list.
     */
    public void GetMsgList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/chat/get_msg_list")
                .tag("GetMsgList")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to call_refuse.
     */
    public void CallRefuse(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/call_refuse")
                .tag("CallRefuse")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to call_refuse_handup.
     */
    public void CallRefuseHandup(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/call_refuse_handup")
                .tag("CallRefuseHandup")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Same path as UpdateUserInfo, tagged "UpdateUser".
     */
    public void UpdateUser(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/update_user_info")
                .tag("UpdateUser")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Same path as Detail, tagged "getDetail".
     */
    public void getDetail(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/detail")
                .tag("getDetail")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to get_users_list.
     */
    public void getUsersList(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/user/get_users_list")
                .tag("getUsersList")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to mod_match.
     */
    public void modMatch(Context context,String JsonStr,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/mod_match")
                .tag("modMatch")
                .headers("Authorization", token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }

    /**
     * Bodyless POST to get_match_uid.
     */
    public void getMatchUid(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/get_match_uid")
                .tag("getMatchUid")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Posts the caller's JSON to update_info_auth.
     */
    public void updateInfoAuth(Context context,String JsonStr,Callback callback){

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/call/update_info_auth")
                .tag("updateInfoAuth")
                .headers("Authorization",token)
                .upString(JsonStr);

        PostRequest.execute(callback);
    }


    /**
     * Bodyless POST to gold_info, identified by the token alone.
     */
    public void GoldInfo(Context context,Callback callback) {

        String token = SharedPreUtil.getString(context,"token");
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/api/pay/gold_info")
                .tag("GoldInfo")
                .headers("Authorization", token);

        PostRequest.execute(callback);
    }

    /**
     * Fire-and-forget: no token, no caller callback. The inline StringCallback overrides only
     * onSuccess and leaves it empty, so the caller learns nothing about the outcome.
     */
    public void SetErrorLog(String JsonStr){
        PostRequest<String> PostRequest = OkGo.<String>post(url+"/sign/set_error_log")
                .tag("SetErrorLog")
                .upString(JsonStr);

        PostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });

    }


    /**
     * Returns a mipmap resource id for levels 1 to 7. Any other value, including 0, negatives or
     * anything above 7, matches no case and keeps the vip1 starting value.
     */
    public int get_actor_level_icon(int level) {
        int levelid = R.mipmap.vip1;
        switch (level) {
            case 1:
                levelid = R.mipmap.vip1;
                break;
            case 2:
                levelid = R.mipmap.vip2;
                break;
            case 3:
                levelid = R.mipmap.vip3;
                break;
            case 4:
                levelid = R.mipmap.vip4;
                break;
            case 5:
                levelid = R.mipmap.vip5;
                break;
            case 6:
                levelid = R.mipmap.vip6;
                break;
            case 7:
                levelid = R.mipmap.vip7;
                break;
        }
        return levelid;
    }

    /**
     * Builds an asset path from the tens of the level; 0 is first raised to 1. Examples: 25 gives
     * 2, so "icon/new-level-6/lv-2.png"; 7 gives 0 and 35 gives 3, both in the "new-level-5"
     * folder.
     */
    public String get_user_level_icon(int level){

        if(level == 0){level = 1;}
        int levels = (int) Math.floor(level / 10);
        String userlevel;

        if(levels != 1 && levels != 2){
            userlevel = "icon/new-level-5/lv-"+levels+".png";
        }else{
            userlevel = "icon/new-level-6/lv-"+levels+".png";
        }
        return userlevel;
    }

    /**
     * Returns the empty-avatar asset for level 0; any other level, negatives included, goes
     * straight into the file name.
     */
    public String get_pk_lv_avatar(int level){

        String avatarimg = "";

        if(level == 0){
            return "icon/empty-new.png";
        }

        // Example: level 3 gives "new-pk/rank-pk-avatar-3.png?v=4", with the query string kept in
        // the path.
        avatarimg = "new-pk/rank-pk-avatar-"+level+".png?v=4";

        return avatarimg;
    }

    public String get_pk_level(int lv,int num){
        String pklvobj = "";

        switch (lv){
            case 0:
                // Level 0 produces exactly the same object as level 1.
                Map<String, String> args0 = new HashMap();
                args0.put("type", "1");
                args0.put("label", "青铜");
                args0.put("lv", "I");
                args0.put("bg", "rgba(124, 161, 178, 1)");
                pklvobj = new JSONObject(args0).toString();
                break;
            case 1:
                Map<String, String> args1 = new HashMap();
                args1.put("type", "1");
                args1.put("label", "青铜");
                args1.put("lv", "I");
                args1.put("bg", "rgba(124, 161, 178, 1)");
                pklvobj = new JSONObject(args1).toString();
                break;
            case 2:
                Map<String, String> args2 = new HashMap();
                args2.put("type", "1");
                args2.put("label", "青铜");
                args2.put("lv", "II");
                args2.put("bg", "rgba(124, 161, 178, 1)");
                pklvobj = new JSONObject(args2).toString();
                break;
            case 3:
                Map<String, String> args3 = new HashMap();
                args3.put("type", "1");
                args3.put("label", "青铜");
                args3.put("lv", "III");
                args3.put("bg", "rgba(124, 161, 178, 1)");
                pklvobj = new JSONObject(args3).toString();
                break;
            case 4:
                Map<String, String> args4 = new HashMap();
                args4.put("type", "1");
                args4.put("label", "青铜");
                args4.put("lv", "IV");
                args4.put("bg", "rgba(124, 161, 178, 1)");
                pklvobj = new JSONObject(args4).toString();
                break;


            // Levels 5 to 8 form tier type "2", with their own label and background colour.
            case 5:
                Map<String, String> args5 = new HashMap();
                args5.put("type", "2");
                args5.put("label", "白银");
                args5.put("lv", "I");
                args5.put("bg", "rgba(114, 138, 185, 1)");
                pklvobj = new JSONObject(args5).toString();
                break;
            case 6:
                Map<String, String> args6 = new HashMap();
                args6.put("type", "2");
                args6.put("label", "白银");
                args6.put("lv", "II");
                args6.put("bg", "rgba(114, 138, 185, 1)");
                pklvobj = new JSONObject(args6).toString();
                break;
            case 7:
                Map<String, String> args7 = new HashMap();
                args7.put("type", "2");
                args7.put("label", "白银");
                args7.put("lv", "III");
                args7.put("bg", "rgba(114, 138, 185, 1)");
                pklvobj = new JSONObject(args7).toString();
                break;
            case 8:
                Map<String, String> args8 = new HashMap();
                args8.put("type", "2");
                args8.put("label", "白银");
                args8.put("lv", "IV");
                args8.put("bg", "rgba(114, 138, 185, 1)");
                pklvobj = new JSONObject(args8).toString();
                break;

            // Levels 9 to 12 form tier type "3".
            case 9:
                Map<String, String> args9 = new HashMap();
                args9.put("type", "3");
                args9.put("label", "黄金");
                args9.put("lv", "I");
                args9.put("bg",  "rgba(205, 103, 18, 1)");
                pklvobj = new JSONObject(args9).toString();
                break;
            case 10:
                Map<String, String> args10 = new HashMap();
                args10.put("type", "3");
                args10.put("label", "黄金");
                args10.put("lv", "II");
                args10.put("bg",  "rgba(205, 103, 18, 1)");
                pklvobj = new JSONObject(args10).toString();
                break;
            case 11:
                Map<String, String> args11 = new HashMap();
                args11.put("type", "3");
                args11.put("label", "黄金");
                args11.put("lv", "III");
                args11.put("bg",  "rgba(205, 103, 18, 1)");
                pklvobj = new JSONObject(args11).toString();
                break;
            case 12:
                Map<String, String> args12 = new HashMap();
                args12.put("type", "3");
                args12.put("label", "黄金");
                args12.put("lv", "IV");
                args12.put("bg",  "rgba(205, 103, 18, 1)");
                pklvobj = new JSONObject(args12).toString();
                break;

            // Levels 13 to 16 form tier type "4", the last numbered tier.
            case 13:
                Map<String, String> args13 = new HashMap();
                args13.put("type", "4");
                args13.put("label", "钻石");
                args13.put("lv", "I");
                args13.put("bg",  "rgba(181, 65, 229, 1)");
                pklvobj = new JSONObject(args13).toString();
                break;
            case 14:
                Map<String, String> args14 = new HashMap();
                args14.put("type", "4");
                args14.put("label", "钻石");
                args14.put("lv", "II");
                args14.put("bg",  "rgba(181, 65, 229, 1)");
                pklvobj = new JSONObject(args14).toString();
                break;
            case 15:
                Map<String, String> args15 = new HashMap();
                args15.put("type", "4");
                args15.put("label", "钻石");
                args15.put("lv", "III");
                args15.put("bg",  "rgba(181, 65, 229, 1)");
                pklvobj = new JSONObject(args15).toString();
                break;
            case 16:
                Map<String, String> args16 = new HashMap();
                args16.put("type", "4");
                args16.put("label", "钻石");
                args16.put("lv", "IV");
                args16.put("bg",  "rgba(181, 65, 229, 1)");
                pklvobj = new JSONObject(args16).toString();
                break;

            // Every lv not listed, including negatives and values above 16, lands here as type "5"
            // with lv "I" and a hex colour rather than an rgba string.
            default:
                Map<String, String> args17 = new HashMap();
                args17.put("type", "5");
                // num is used only here: when it is positive it is added to the label, for example
                // num 3 gives "王者 3星"; zero or negative leaves the bare label.
                args17.put("label", (num > 0)?("王者 "+num+"星"):"王者");
                args17.put("lv",  "I");
                args17.put("bg",  "#B2214A");
                pklvobj = new JSONObject(args17).toString();
                break;
        }
        return pklvobj;
    }





    /**
     * Returns f1 itself when its absolute path has no CJK ideograph. Otherwise it copies the bytes
     * into a cache file named by the current time in milliseconds with the original extension, and
     * returns that copy. Returns null on any exception.
     */
    private File copyFile(File f1,Context context){

        try{

            //判断原始文件是否含有中文
            String txt="[\u4e00-\u9fa5]";
            // The character class covers the CJK Unified Ideographs range; find() succeeds on a
            // single such character anywhere in the path, directory names included.
            Pattern p=Pattern.compile(txt);
            Matcher m=p.matcher(f1.getAbsolutePath());
            // No ideograph found means no copy and no file I/O; the caller uploads the original.
            if (!m.find()){
                return f1;
            }

            // Opening the source fails with an exception when the file cannot be read, and the
            // catch below turns that into null.
            InputStream fosfrom = new FileInputStream(f1);
            byte[] bt = new byte[1024];
            int c;
            // Uses the internal cache directory when storage is not unmounted and is removable,
            // and the external cache directory in every other case. getExternalCacheDir can return
            // null, and the resulting exception is caught below as a null result.
            String path  = !Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ?
                               context.getCacheDir().getAbsolutePath() : context.getExternalCacheDir().getAbsolutePath();
            // Takes everything from the last dot on, dot included, so "voice.mp3" gives ".mp3". A
            // name with no dot makes lastIndexOf return -1, substring throws, and the method
            // returns null.
            String etx = f1.getName().substring(f1.getName().lastIndexOf("."));

            // Two copies made in the same millisecond with the same extension get the same name,
            // and the later write replaces the earlier file.
            String toFile = path+File.separator+System.currentTimeMillis()+etx;
            File tempFile = new File(toFile);
            FileOutputStream fosto = new FileOutputStream(tempFile);
            // Copies in 1024-byte chunks and writes only the c bytes that each read actually
            // returned.
            while ((c = fosfrom.read(bt)) != -1) {
                fosto.write(bt, 0, c);
            }
            // Both streams are closed only on this success path, after the last chunk has been
            // written.
            fosfrom.close();
            fosto.close();
            return tempFile;

        }catch(Exception ex){
            // Any failure in opening, naming or copying ends here; the stack trace is printed and
            // null tells the caller to fall back to the original file.
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Static, using the application context, so it works before any instance exists. Returns true
     * only when an active network exists and reports itself available.
     */
    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
       // Reached when there is no ConnectivityManager, no active network, or the network is
       // unavailable; the dialog is shown before false is returned.
       MyApplication.showDialog();
        return false;
    }

}
