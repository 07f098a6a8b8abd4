/*
 * Relays events between screens. A screen registers a listener with the matching setter, and other
 * code calls a dispatch method. That method forwards its arguments to the listener if one is set
 * and otherwise does nothing. Each slot holds one listener, so a later setter call replaces the
 * earlier one and passing null unregisters it. All slots sit on the one instance returned by
 * getInstance, so a registration stays until it is replaced.
 */
package com.dalsaren.love.az.Util;

import com.dalsaren.loveaz.Util.NoUnRead;

public class SuccessMessage {

    /**
     * Public and non-final, so code can read or overwrite it directly without going through
     * getInstance.
     */
    public static SuccessMessage successMessage;

    /**
     * The return inside the lock and the final return give back the same field.
     */
    public static SuccessMessage getInstance() {
        if (successMessage==null){
            synchronized (SuccessMessage.class){
                if (successMessage==null){
                    successMessage=new SuccessMessage();
                    return successMessage;
                }
            }
        }

        return successMessage;
    }


    /**
     * Slots are package-private, so code in this package can also read them without the setters.
     */
    WebCall webCall;

    public void setWebCall(WebCall webCall) {
        this.webCall = webCall;
    }

    WeChatLogin weChatLogin;

    public void setWeChatLogin(WeChatLogin weChatLogin) {
        this.weChatLogin = weChatLogin;
    }

    ChatMessage chatMessage;

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }
    UpData upData;

    public void setUpData(UpData upData) {
        this.upData = upData;
    }

    VideoType videotype;

    public void setVideoType(VideoType videotype) {
        this.videotype = videotype;
    }

    GiftUpgold giftUpgold;
    public void setGiftUpgold(GiftUpgold giftUpgold) {
        this.giftUpgold = giftUpgold;
    }
    ChatUpInfo chatUpInfo;
    public void setChatUpInfo(ChatUpInfo chatUpInfo) {
        this.chatUpInfo = chatUpInfo;
    }

    MyGlodInfo myGlodInfo;

    public void setMyGlodInfo(MyGlodInfo myGlodInfo) {
        this.myGlodInfo = myGlodInfo;
    }

    VideoUpInfo videoUpInfo;

    public void setVideoUpInfo(VideoUpInfo videoUpInfo) {
        this.videoUpInfo = videoUpInfo;
    }

    SendGiftVideo sendGiftVideo;

    public void setSendGiftVideo(SendGiftVideo sendGiftVideo) {
        this.sendGiftVideo = sendGiftVideo;
    }

    FabuCallback fabuCallback;

    public void setFabuCallback(FabuCallback fabuCallback) {
        this.fabuCallback = fabuCallback;
    }

    SendGiftChat sendGiftChat;

    public void setSendGiftChat(SendGiftChat sendGiftChat) {
        this.sendGiftChat = sendGiftChat;
    }

    LiveNews liveNews;

    public void setLiveNews(LiveNews liveNews) {
        this.liveNews = liveNews;
    }

    UpUser upUser;

    public void setUpUser(UpUser upUser) {
        this.upUser = upUser;
    }

    NewDyNo newDyNo;

    public void setNewDyNo(NewDyNo newDyNo) {
        this.newDyNo = newDyNo;
    }

    GonNo gonNo;

    public void setGonNo(GonNo gonNo) {
        this.gonNo = gonNo;
    }

    NoUnRead noUnRead;

    public void setNoUnRead(NoUnRead noUnRead) {
        this.noUnRead = noUnRead;
    }

    ShowPp showPp;

    public void setShowPp(ShowPp showPp) {
        this.showPp = showPp;
    }

    SendIsTeenagers sendIsTeenagers;

    public void setSendIsTeenagers(SendIsTeenagers sendIsTeenagers) {
        this.sendIsTeenagers = sendIsTeenagers;
    }

    VideoTip videoTip;

    public void setVideoTip(VideoTip videoTip) {
        this.videoTip = videoTip;
    }

    CloseAct closeAct;

    public void setCloseAct(CloseAct closeAct) {
        this.closeAct = closeAct;
    }

    /**
     * Each dispatch method checks its slot for null, then calls the listener synchronously on the
     * caller's thread; an exception thrown by the listener reaches the caller.
     */
    public void sendWebCall(String s){
        if (webCall!=null){
            webCall.WebCall(s);
        }
    }

    public void Distribute(String s){
        if (chatMessage != null) {
            chatMessage.onSuccess(s);
        }
    }

    public void WeChatLogin(String token,String openid){
        if (weChatLogin!=null){
            weChatLogin.Success(token,openid);
        }

    }


    /**
     * DistributeType and DistributeTime both go to the single videotype listener, through two of
     * its methods.
     */
    public void DistributeType(int type){
        if (videotype != null) {
            videotype.getType(type);
        }
    }
    public void DistributeTime(int screentime){
        if (videotype != null) {
            videotype.setScreentime(screentime);
        }
    }

    public void UpFabu() {
        if (fabuCallback != null) {
            fabuCallback.Callback();
        }
    }
    public void UpUser(String user_info) {
        if (upUser != null) {
            upUser.UpUser(user_info);
        }
    }
    public void UpData() {
        if (upData != null) {
            upData.UpData();
        }
    }
    public void DistributeLiveNews(String message) {
        if (liveNews != null) {
            liveNews.onLiveNews(message);
        }
    }

    /**
     * All five values are forwarded to sendGiftChat unchanged, with no checks.
     */
    public void sendChat(String s,int typeid,int category,long gid,int num){
        if (sendGiftChat!=null){
            sendGiftChat.onSuccessChat(s, typeid, category, gid, num);
        }
    }
    public void sendVideo(String s){
            if (sendGiftVideo != null) {
                sendGiftVideo.onSuccessvideo(s);
            }
    }
    public void NewDyNo(){
        if (newDyNo != null) {
            newDyNo.NewDyNo();
        }
    }
    /**
     * Forwards to gonNo.GonNoO; the method name on the listener differs from this one.
     */
    public void GoneNo(){
        if (gonNo != null) {
            gonNo.GonNoO();
        }
    }
    public void NoUnRead(){
        if (noUnRead != null) {
            noUnRead.NoUnRead();
        }
    }

    /**
     * GiftUpgold and MyGold each take a gold value but go to separate slots, so each reaches only
     * the listener registered for it.
     */
    public void GiftUpgold(int gold) {
        if (giftUpgold != null) {
            giftUpgold.GiftUpgold(gold);
        }
    }
    /**
     * ChatInfo and VideoInfo pass the same int to two separate slots, chatUpInfo and videoUpInfo.
     */
    public void ChatInfo(int fuID) {
        if (chatUpInfo != null) {
            chatUpInfo.ChatUpInfo(fuID);
        }
    }

    public void MyGold(int gold) {
        if (myGlodInfo != null) {
            myGlodInfo.MyGlodInfo(gold);
        }
    }

    public void VideoInfo(int fuID) {
        if (videoUpInfo != null) {
            videoUpInfo.VideoUpInfo(fuID);
        }
    }
    public void sendShowPp(String url) {
            if (showPp != null) {
                showPp.show(url);
            }
    }
    public void sendTeenagers(int state) {
        if (sendIsTeenagers != null) {
            sendIsTeenagers.send(state);
        }
    }
    /**
     * Both strings are passed to the videoTip listener in the same order.
     */
    public void showVideoTip(String p2,String p3) {
        if (videoTip != null) {
            videoTip.showVideoTip(p2,p3);
        }
    }

    public void doCloseAct() {
        if (closeAct != null) {
            closeAct.close();
        }
    }

}
