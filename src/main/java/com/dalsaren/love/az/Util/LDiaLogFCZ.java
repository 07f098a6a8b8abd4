/*
 * Shows a recharge dialog where the user picks one of three gold packages and a payment method,
 * then places an order and passes the server's reply to a payment SDK or a web page. ShowGlod
 * stores the context weakly along with an optional activity and requests gold info. Only a reply
 * with ret 0 is parsed into a Gold and builds the dialog in Show. The singleton's fields
 * RechargeType and goods_id hold the selection: the tile listeners write them and the Recharge
 * button reads them. The matched pay_list entry's type then picks one of four pay helpers or a web
 * page.
 */
package com.dalsaren.love.az.Util;

import com.dalsaren.loveaz.Util.NoDoubleClickListener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalsaren.loveaz.Activity.DWebActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.Gold;
import com.dalsaren.love.az.R;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.faceunity.name.ui.ToastUtil;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LDiaLogFCZ  {
    private LDiaLogFCZ() {
    }

    /**
     * Created lazily in getInstance, which checks for null twice. Every view and selection field
     * lives on this one shared object, so each ShowGlod call overwrites the previous dialog's
     * fields.
     */
    static LDiaLogFCZ lDiaLogU;
    /**
     * Show, the pay helpers and jumpToWeb all read the context back through get(), so they depend
     * on the last context passed to ShowGlod.
     */
    WeakReference<Context> weakReference;
    /**
     * When this is non-null at the time Show runs, dismissing the dialog finishes this activity.
     */
    Activity activity;

    public static LDiaLogFCZ getInstance() {
        if (lDiaLogU == null) {
            synchronized (LDiaLogFCZ.class) {
                if (lDiaLogU == null) {
                    lDiaLogU = new LDiaLogFCZ();
                }
            }
        }
        return lDiaLogU;
    }


    /**
     * Passes a null activity, so dismissing the dialog finishes nothing.
     */
    public void ShowGlod(Context context) {
        showGold(context, null);
    }
    /**
     * activity is set on every call, so a later one-argument call clears the one from an earlier call.
     */
    public void ShowGlod(Context context, Activity activity){
        showGold(context, activity);
    }

    private void showGold(Context context, Activity activity) {
        this.activity = activity;
        weakReference = new WeakReference<>(context);
        GoldInfo(weakReference.get());
    }

    LDialog dialog;
    RelativeLayout wechat;
    RelativeLayout aliplay;
    RelativeLayout fjb;
    RelativeLayout tjb;
    RelativeLayout thjb;
    TextView Recharge;
    ImageView alizfsl;
    ImageView wechatzfsl;
    ImageView check_fjb;
    ImageView check_tjb;
    ImageView check_thjb;


    TextView tv_more_amount;
    TextView tv_invite;
    TextView tv_fjb;
    TextView tv_fjb2;
    TextView tv_tjb;
    TextView tv_tjb2;
    TextView tv_thjb;
    TextView tv_thjb2;

    /**
     * A value of 0 means the wechat tile is selected and 1 means the aliplay tile. GoldInfo resets
     * it to 0 before each dialog so it matches the initial highlight set in Show.
     */
    int RechargeType = 0;
    /**
     * This is a field rather than a local because the order's onSuccess reads it when the response
     * arrives. The callback therefore sees the value from the most recent Recharge tap.
     */
    int type = 0;
    /**
     * Holds the id of the selected gold_info entry and is sent as goods_id in the order body.
     * GoldInfo presets it to entry 0, which matches the fjb tile highlighted first.
     */
    String goods_id = "";
    /**
     * Show must run after showGold has set weakReference and GoldInfo has filled gold, because
     * both are dereferenced here. The context parameter is used for the order request and the
     * Intents, while the dialog itself is built from the weak context.
     */
    public void Show(final Context context) {
        dialog = LDialog.newInstance(weakReference.get(), R.layout.fchongz);
        dialog.setMaskValue(0.5f)//蒙层属性
                .setGravity(Gravity.CENTER) //居中
                .setWidthRatio(0.8);        //宽度占屏比
        dialog.show();
        if (activity!=null){
            // Copying activity into a final local fixes which activity this dialog finishes. A
            // later ShowGlod call can change the field without redirecting this listener.
            final Activity owner = activity;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    owner.finish();
                }
            });
        }

        wechat = (RelativeLayout) dialog.findViewById(R.id.wechat);
        aliplay = (RelativeLayout) dialog.findViewById(R.id.aliplay);
        fjb = (RelativeLayout) dialog.findViewById(R.id.fjb);
        tjb = (RelativeLayout) dialog.findViewById(R.id.tjb);
        thjb = (RelativeLayout) dialog.findViewById(R.id.thjb);
        Recharge = (TextView) dialog.findViewById(R.id.Recharge);
        alizfsl = (ImageView) dialog.findViewById(R.id.alizfsl);
        wechatzfsl = (ImageView) dialog.findViewById(R.id.wechatzfsl);
        check_fjb = (ImageView) dialog.findViewById(R.id.check_fjb);
        check_tjb = (ImageView) dialog.findViewById(R.id.check_tjb);
        check_thjb = (ImageView) dialog.findViewById(R.id.check_thjb);

        tv_more_amount = (TextView) dialog.findViewById(R.id.tv_more_amount);
        tv_invite = (TextView) dialog.findViewById(R.id.tv_invite);
        tv_fjb = (TextView) dialog.findViewById(R.id.tv_fjb);
        tv_fjb2 = (TextView) dialog.findViewById(R.id.tv_fjb2);
        tv_tjb = (TextView) dialog.findViewById(R.id.tv_tjb);
        tv_tjb2 = (TextView) dialog.findViewById(R.id.tv_tjb2);
        tv_thjb = (TextView) dialog.findViewById(R.id.tv_thjb);
        tv_thjb2 = (TextView) dialog.findViewById(R.id.tv_thjb2);

        ViewCalculateUtil.setViewLayoutParam(wechat, 106, 32, 0, 0, 16, 0);
        ViewCalculateUtil.setViewLayoutParam(aliplay, 106, 32, 0, 0, 0, 16);
        ViewCalculateUtil.setViewLayoutParam(fjb, 78, 49, 0, 0, 0, 0);
        ViewCalculateUtil.setViewLayoutParam(tjb, 78, 49, 0, 0, 0, 0);
        ViewCalculateUtil.setViewLayoutParam(thjb, 78, 49, 0, 0, 0, 0);

        // Tiles fjb, tjb and thjb show gold_info entries 0, 1 and 2, so the list needs at least
        // three entries. Each price gets the "元" suffix.
        tv_fjb.setText(gold.getGold_info().get(0).getGold() + "");
        tv_fjb2.setText(gold.getGold_info().get(0).getMoney() + "元");
        tv_tjb.setText(gold.getGold_info().get(1).getGold() + "");
        tv_tjb2.setText(gold.getGold_info().get(1).getMoney() + "元");
        tv_thjb.setText(gold.getGold_info().get(2).getGold() + "");
        tv_thjb2.setText(gold.getGold_info().get(2).getMoney() + "元");


        // A #FF5CA0 border marks the selected tile and #DDDDDD marks the unselected ones. The
        // starting state, wechat plus fjb, matches RechargeType 0 and the goods_id preset to entry
        // 0.
        setStrokeDrawable("#FF5CA0", wechat, 7);
        setStrokeDrawable("#DDDDDD", aliplay, 7);
        setStrokeDrawable("#FF5CA0", fjb, 7);
        setStrokeDrawable("#DDDDDD", tjb, 7);
        setStrokeDrawable("#DDDDDD", thjb, 7);

        setDrawable("#FF599B", Recharge, 18);

        tv_more_amount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                jumpToWeb("/pay/");
            }
        });


        tv_invite.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/my/invate/");

            }
        });


        wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the highlight and the RechargeType field change here; nothing is sent until
                // Recharge is tapped.
                RechargeType = 0;
                setStrokeDrawable("#FF5CA0", wechat, 7);
                setStrokeDrawable("#DDDDDD", aliplay, 7);
                alizfsl.setVisibility(View.GONE);
                wechatzfsl.setVisibility(View.VISIBLE);
            }
        });
        aliplay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RechargeType = 1;
                setStrokeDrawable("#DDDDDD", wechat, 7);
                setStrokeDrawable("#FF5CA0", aliplay, 7);
                wechatzfsl.setVisibility(View.GONE);
                alizfsl.setVisibility(View.VISIBLE);
            }
        });
        fjb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each package tile stores its entry's id and highlights itself. Its check icon
                // becomes the only visible one of the three.
                goods_id = gold.getGold_info().get(0).getId();
                setStrokeDrawable("#FF5CA0", fjb, 7);
                setStrokeDrawable("#DDDDDD", tjb, 7);
                setStrokeDrawable("#DDDDDD", thjb, 7);
                check_fjb.setVisibility(View.VISIBLE);
                check_tjb.setVisibility(View.GONE);
                check_thjb.setVisibility(View.GONE);
            }
        });
        tjb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goods_id = gold.getGold_info().get(1).getId();
                setStrokeDrawable("#DDDDDD", fjb, 7);
                setStrokeDrawable("#FF5CA0", tjb, 7);
                setStrokeDrawable("#DDDDDD", thjb, 7);
                check_fjb.setVisibility(View.GONE);
                check_tjb.setVisibility(View.VISIBLE);
                check_thjb.setVisibility(View.GONE);
            }
        });
        thjb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goods_id = gold.getGold_info().get(2).getId();
                setStrokeDrawable("#DDDDDD", fjb, 7);
                setStrokeDrawable("#DDDDDD", tjb, 7);
                setStrokeDrawable("#FF5CA0", thjb, 7);
                check_fjb.setVisibility(View.GONE);
                check_tjb.setVisibility(View.GONE);
                check_thjb.setVisibility(View.VISIBLE);
            }
        });
        Recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // type1 takes the matched entry's pay_type and is sent to the server. The type
                // field takes the same entry's getType and later chooses how the reply is paid.
                int      type1=0;
                boolean found = false;
                // RechargeType 1 (aliplay tile) looks for the entry with type1 == 2, and
                // RechargeType 0 (wechat tile) looks for type1 == 1. If no entry matches, no
                // order is placed.
                if (RechargeType == 1) {
                    for (int i = 0; i < gold.getPay_list().size(); i++) {
                        if (gold.getPay_list().get(i).getType1() == 2) {
                            type1 = gold.getPay_list().get(i).getPay_type();
                            type = gold.getPay_list().get(i).getType();
                            found = true;
                            break;
                        }
                    }
                } else if (RechargeType == 0) {
                    for (int i = 0; i < gold.getPay_list().size(); i++) {
                        if (gold.getPay_list().get(i).getType1() == 1) {
                            type1 = gold.getPay_list().get(i).getPay_type();
                            type = gold.getPay_list().get(i).getType();
                            found = true;
                            break;
                        }
                    }
                }
                // With no matching entry, the tap does nothing and the dialog stays open.
                if (!found) {
                    return;
                }

                // Both values go out as quoted strings. For example, pay_type 9 and goods_id "12"
                // give {"type":"9","goods_id":"12"}.
                HttpUtil.getInstance().Order(context, "{\"type\":\""+type1+"\",\"goods_id\":\""+goods_id+"\"}", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A reply whose ret is not 0 is ignored and the dialog stays open. Any
                            // exception during handling, including a missing "url", is printed and
                            // also leaves the dialog open.
                            if (JSONUtil.retIs0(response.body())) {
                                LogUtil.getInstance().i("Order",response.body());

                                // With RechargeType 1 and pay_list [{type1:1, pay_type:7, type:4},
                                // {type1:2, pay_type:9, type:3}], the second entry matches. That
                                // sends type "9" and sets type to 3, so the "url" string goes to
                                // payAliApp. Types 4, 5 and 2 instead pass the "url" object
                                // re-serialized as JSON text.
                                if (type==4){
                                    payWXApp(new JSONObject(response.body()).getJSONObject("url").toString());
                                }else if (type==3){
                                    payAliApp(new JSONObject(response.body()).getString("url"));
                                }else if (type==5){
                                    payWX(new JSONObject(response.body()).getJSONObject("url").toString());
                                }else if (type==2){
                                    payAliPay(new JSONObject(response.body()).getJSONObject("url").toString());
                                }else {
                                    // Any other type is treated as a page to open, and its "url"
                                    // string is handed to DWebActivity.
                                    Intent intent = new Intent(context, DWebActivity.class);
                                    intent.putExtra("url", new JSONObject(response.body()).getString("url"));
                                    context.startActivity(intent);
                                }

                               // Dismissing runs after the pay call starts, and it also finishes
                               // the owner activity if one was given.
                               if (dialog!=null){
                                   dialog.dismiss();
                               }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Reads appid, partnerid, prepayid, package, noncestr, timestamp and sign from the order's
     * "url" object into a WeChat PayReq. If a key is missing, a JSONException stops the request
     * before sendReq. The appid may already be saved by then.
     */
    private void payWXApp(String payBody){
        try {
            JSONObject  jsonObject = new JSONObject(payBody);
            // Saves the appid under "wxAppId" before the install check, so it is kept even when
            // WeChat is not installed.
            SharedPreUtil.put(weakReference.get(),"wxAppId",jsonObject.getString("appid"));

            IWXAPI api = WXAPIFactory.createWXAPI(weakReference.get(),jsonObject.getString("appid"));
            // Without WeChat installed, only a toast is shown and no request is sent.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast(weakReference.get(), "您还没有安装微信");
                return;
            }
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId= jsonObject.getString("prepayid");
            request.packageValue = jsonObject.getString("package");
            request.nonceStr= jsonObject.getString("noncestr");
            request.timeStamp= jsonObject.getString("timestamp");
            request.sign= jsonObject.getString("sign");
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on a new thread instead of the
     * UI thread. Its result string is not used here.
     */
    private void payAliApp(final String payBody){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The weak context must be an Activity for this cast to succeed.
                PayTask alipay = new PayTask((Activity) weakReference.get());
                alipay.payV2(payBody,true);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payWX(String payBody){
        IWXAPI api = WXAPIFactory.createWXAPI(weakReference.get(), "YOUR_WX_APP_ID");
        // Returns after a toast when WeChat is not installed, before any UnifyPayRequest is built.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(weakReference.get(), "您还没有安装微信");
            return;
        }
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = payBody;
        Log.d("ddebug", "payWX ===> " + msg.payData);
        UnifyPayPlugin.getInstance(weakReference.get()).sendPayRequest(msg);
    }
    private void payAliPay(String payBody){
        // Checks whether any installed app resolves the alipays scheme, and uses that as the test
        // for whether Alipay can be opened. A null ComponentName stops the payment with a toast.
        Uri alipayUrl = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, alipayUrl);
        ComponentName cn = it.resolveActivity(weakReference.get().getPackageManager());
        if (cn == null) {
            ToastUtil.showToast(weakReference.get(), "您还没有安装支付宝");
            return;
        }
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "04";
        msg.payData = payBody;
        Log.d("ddebug", "payALI ===> " + msg.payData + "," + msg.payChannel);
        UnifyPayPlugin.getInstance(weakReference.get()).sendPayRequest(msg);
    }



    Gold gold;

    /**
     * Gold info is fetched on every ShowGlod call, and the dialog is rebuilt from it. Only
     * JSONException is caught here.
     */
    private void GoldInfo(final Context context) {
        HttpUtil.getInstance().GoldInfo(context, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("GoldInfo",response.body());
                        // Before Show runs, the selection is reset to the wechat path and the
                        // first package, so state from an earlier dialog does not carry over.
                        gold = Gold.objectFromData(response.body());
                        RechargeType = 0;
                        goods_id = gold.getGold_info().get(0).getId();
                        Show(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Fills the view with a solid color and rounds its corners by
     * UIUtils.getInstance().getHeight(i). Show uses this for the Recharge button.
     */
    public void setDrawable(String color, View viewById, int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setCornerRadius(UIUtils.getInstance().getHeight(i));
        gradientDrawable.setColor(Color.parseColor(color));
        viewById.setBackground(gradientDrawable);
    }

    /**
     * Draws a 1px border in the given color with the same corner rounding and no fill. This marks
     * the selected and unselected tiles.
     */
    public void setStrokeDrawable(String color, View viewById, int i) {
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setStroke(1, Color.parseColor(color));
        gradientDrawable1.setCornerRadius(UIUtils.getInstance().getHeight(i));
        viewById.setBackground(gradientDrawable1);
    }
    /**
     * The url is a path such as "/pay/" and is passed to WebActivity unchanged.
     */
    protected void jumpToWeb(String url){
        Context context = weakReference.get();
        // When "wwwroot" is empty, the dialog stays open and a WebActivity is not started. If the
        // context is a BaseActivity and webTask() returns true, getInit() is called; any other
        // context does nothing.
        if(SharedPreUtil.getString(context,"wwwroot").equals("")){
            if(context instanceof BaseActivity){
                if(((BaseActivity)context).webTask()){
                    ((BaseActivity)context).getInit();
                }
            }
        }else{
            // Dismissing here also finishes the owner activity when one was passed to ShowGlod.
            if(dialog!=null){
                dialog.dismiss();
            }
            Intent intent=new Intent(context, WebActivity.class);
            intent.putExtra("url",url);
            context.startActivity(intent);
        }
    }
}
