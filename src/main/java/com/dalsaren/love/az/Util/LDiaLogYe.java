/*
 * Shows a bottom-anchored recharge dialog. ShowGlod keeps the context weakly and requests gold
 * info over HTTP, and only that request's success callback parses a Gold and builds the dialog in
 * Show. Inside the dialog the user picks a goods item from a three-column grid and one of two
 * payment rows, which set goods_id and RechargeType. Pressing Recharge maps RechargeType to a
 * pay-list entry, posts an order, and routes the returned url to one of four payment helpers or a
 * web page by that entry's type. One shared instance holds all this state, so each ShowGlod call
 * overwrites the previous dialog's fields.
 */
package com.dalsaren.love.az.Util;

import com.dalsaren.loveaz.Util.NoDoubleClickListener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.loveaz.Activity.DWebActivity;
import com.dalsaren.love.az.Adapter.YeAdapter;
import com.dalsaren.love.az.Bean.Gold;
import com.dalsaren.love.az.R;
import com.chinaums.pppay.unify.UnifyPayListener;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LDiaLogYe {
    /**
     * Context from the latest ShowGlod call; every helper reads it through get(), so once the
     * context has been collected those calls receive null.
     */
    WeakReference<Context> weakReference;
    LDialog dialog;
    static LDiaLogYe lDiaLogU;
    RelativeLayout wechat, aliplay;
    /**
     * RechargeType is 0 for the first payment row and 1 for the second; type is copied from the
     * matched pay-list entry on Recharge and read later in the order callback to choose the
     * payment route.
     */
    int RechargeType = 0, type = 0;
    Gold gold;
    RecyclerView recyclerView;
    YeAdapter yeAdapter;
    TextView Recharge, ye;
    ImageView close, alizfsl, wechatzfsl;
    List<String> list = new ArrayList<>();
    /**
     * Show presets this from the first gold_info item, so that list must hold at least one entry;
     * item taps overwrite it afterwards.
     */
    String goods_id = "";

    /**
     * Lazily creates the single instance under a double-checked lock; the second null test inside
     * the synchronized block stops two threads that both passed the first test from each creating
     * one.
     */
    public static LDiaLogYe getInstance() {
        if (lDiaLogU == null)
            synchronized (LDiaLogYe.class) {
                if (lDiaLogU == null)
                    lDiaLogU = new LDiaLogYe();
            }
        return lDiaLogU;
    }

    private LDiaLogYe() {
    }

    /**
     * The dialog is not shown here but later, from GoldInfo's success callback, so nothing appears
     * if JSONUtil.retIs0 rejects the body or parsing throws.
     */
    public void ShowGlod(Context context) {
        weakReference = new WeakReference<>(context);
        GoldInfo(weakReference.get());
    }

    /**
     * Must run only after gold has been set, since the adapter, the preset goods_id and the
     * balance text all read from it.
     */
    private void Show(Context context) {
        dialog = LDialog.newInstance(weakReference.get(), R.layout.yebz);

        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1.0);
        dialog.show();
        close = dialog.findViewById(R.id.close);

        wechat = dialog.findViewById(R.id.wechat);
        aliplay = dialog.findViewById(R.id.aliplay);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        ye = dialog.findViewById(R.id.ye);
        Recharge = dialog.findViewById(R.id.Recharge);
        alizfsl = dialog.findViewById(R.id.alizfsl);
        wechatzfsl = dialog.findViewById(R.id.wechatzfsl);
        ViewCalculateUtil.setViewLinearLayoutParam(wechat, 128, 38, 0, 0, 16, 0);
        ViewCalculateUtil.setViewLinearLayoutParam(aliplay, 128, 38, 0, 0, 20, 0);


        yeAdapter = new YeAdapter(gold.getGold_info());
        recyclerView.setAdapter(yeAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A tap stores that item's id as goods_id and passes the position to the adapter;
        // notifyDataSetChanged then rebinds every cell with the new selection.
        yeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                goods_id = gold.getGold_info().get(position).getId();
                yeAdapter.setClick(position);
                yeAdapter.notifyDataSetChanged();
            }
        });
        // Preselecting the first item lets Recharge order something even if the user never taps
        // the grid.
        goods_id = gold.getGold_info().get(0).getId();
        ye.setText(gold.getUser_info().getLive_gold() + "");
        // Initial styling matches RechargeType 0, which GoldInfo sets before calling Show: the
        // first row gets the pink stroke and the second the grey one.
        setStrokeDrawable("#FF5CA0", wechat, 7);
        setStrokeDrawable("#DDDDDD", aliplay, 7);

        setDrawable("#FF599B", Recharge, 18);
        wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Selecting the first row sets RechargeType 0 and swaps the stroke colours and
                // check icons so only this row looks selected.
                RechargeType = 0;
                setStrokeDrawable("#FF5CA0", wechat, 8);
                setStrokeDrawable("#DDDDDD", aliplay, 8);
                alizfsl.setVisibility(View.GONE);
                wechatzfsl.setVisibility(View.VISIBLE);
            }
        });
        aliplay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Selecting the second row sets RechargeType 1 and mirrors the first row's
                // handler.
                RechargeType = 1;
                setStrokeDrawable("#DDDDDD", wechat, 7);
                setStrokeDrawable("#FF5CA0", aliplay, 7);
                wechatzfsl.setVisibility(View.GONE);
                alizfsl.setVisibility(View.VISIBLE);
            }
        });

        // The listener only logs the result code and message; payWX and payAliPay send their
        // requests through this same plugin, so their outcome is reported only here.
        UnifyPayPlugin.getInstance(weakReference.get()).setListener(new UnifyPayListener() {
            @Override
            public void onResult(String code, String msg) {
                Log.d("payPlugin", code + "," + msg);
            }
        });
        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        Recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The first pay-list entry whose type1 matches wins (2 for RechargeType 1, 1 for
                // RechargeType 0); with no match type1 stays 0 and type keeps whatever value it
                // held before.
                int type1 = 0;
                if (RechargeType == 1) {
                    for (int i = 0; i < gold.getPay_list().size(); i++) {
                        if (gold.getPay_list().get(i).getType1() == 2) {
                            type1 = gold.getPay_list().get(i).getPay_type();
                            type = gold.getPay_list().get(i).getType();
                            break;
                        }
                    }
                } else {
                    if (RechargeType == 0) {
                        for (int i = 0; i < gold.getPay_list().size(); i++) {
                            if (gold.getPay_list().get(i).getType1() == 1) {
                                type1 = gold.getPay_list().get(i).getPay_type();
                                type = gold.getPay_list().get(i).getType();
                                break;
                            }
                        }
                    }
                }

                // The order body is hand-built JSON with both values as strings, e.g. type1 3 and
                // goods_id 12 give {"type":"3","goods_id":"12"}.
                HttpUtil.getInstance().Order(context, "{\"type\":\"" + type1 + "\",\"goods_id\":\"" + goods_id + "\"}", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                LogUtil.getInstance().i("Order", response.body());
                                // Routing uses type, not type1: 4 reads url as an object for
                                // payWXApp, 3 as a plain string for payAliApp, 5 and 2 as objects
                                // turned back into strings for payWX and payAliPay, and any other
                                // value opens url in DWebActivity.
                                if (type == 4) {
                                    payWXApp(new JSONObject(response.body()).getJSONObject("url").toString());
                                } else if (type == 3) {
                                    payAliApp(new JSONObject(response.body()).getString("url"));
                                } else if (type == 5) {
                                    payWX(new JSONObject(response.body()).getJSONObject("url").toString());
                                } else if (type == 2) {
                                    payAliPay(new JSONObject(response.body()).getJSONObject("url").toString());
                                } else {
                                    Intent intent = new Intent(context, DWebActivity.class);
                                    intent.putExtra("url", new JSONObject(response.body()).getString("url"));
                                    context.startActivity(intent);
                                }
                                // The dialog closes only after an accepted order; on a rejected
                                // response or a JSONException it stays open.
                                if (dialog != null)
                                    dialog.dismiss();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Expects url to be a JSON object with appid, partnerid, prepayid, package, noncestr,
     * timestamp and sign. The appid is saved to shared preferences before the install check, so it
     * is stored even when the toast path returns. A missing key throws JSONException, which is
     * only printed, and no request is sent.
     */
    private void payWXApp(String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            SharedPreUtil.put(weakReference.get(), "wxAppId", jsonObject.getString("appid"));

            IWXAPI api = WXAPIFactory.createWXAPI(weakReference.get(), jsonObject.getString("appid"));
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast(weakReference.get(), "您还没有安装微信");
                return;
            }
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.packageValue = jsonObject.getString("package");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.sign = jsonObject.getString("sign");
            api.sendReq(req);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * payV2 runs on a fresh thread rather than the caller's, and its result is ignored; the cast
     * requires the stored context to be an Activity.
     */
    private void payAliApp(String url) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) weakReference.get());
                alipay.payV2(url, true);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Checks only that the WeChat app is installed, then passes the url string unchanged to the
     * UnifyPay plugin with payChannel "01".
     */
    private void payWX(String url) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(weakReference.get(), "WX_APP_ID_PLACEHOLDER");
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showToast(weakReference.get(), "您还没有安装微信");
            return;
        }
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = url;
        Log.d("ddebug", "payWX ===> " + msg.payData);
        UnifyPayPlugin.getInstance(weakReference.get()).sendPayRequest(msg);
    }

    /**
     * Resolves a view intent for this URI; a null result means no installed app handles it, so a
     * toast is shown and no request is sent. Otherwise it sends through the same plugin as payWX,
     * with payChannel "04".
     */
    private void payAliPay(String url) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(weakReference.get().getPackageManager());
        if (componentName == null) {
            ToastUtil.showToast(weakReference.get(), "您还没有安装支付宝");
            return;
        }
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "04";
        msg.payData = url;
        Log.d("ddebug", "payALI ===> " + msg.payData + "," + msg.payChannel);
        UnifyPayPlugin.getInstance(weakReference.get()).sendPayRequest(msg);
    }

    private void GoldInfo(Context context) {
        HttpUtil.getInstance().GoldInfo(context, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("GoldInfo", response.body());
                        // Resetting RechargeType to 0 before Show makes each opening start with
                        // the first payment row selected, matching Show's initial styling.
                        RechargeType = 0;
                        gold = Gold.objectFromData(response.body());
                        Show(context);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills view with a solid colour and rounded corners; corner is first scaled through
     * UIUtils.getHeight, and colo must be a string Color.parseColor accepts, such as "#FF599B", or
     * it throws IllegalArgumentException.
     */
    public void setDrawable(String colo, View view, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(corner));
        drawable.setColor(Color.parseColor(colo));
        view.setBackground(drawable);
    }

    /**
     * Like setDrawable, but draws only a 1-pixel outline in colo with no fill, so the interior
     * stays transparent.
     */
    public void setStrokeDrawable(String colo, View view, int corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(1, Color.parseColor(colo));
        gradientDrawable.setCornerRadius(UIUtils.getInstance().getHeight(corner));

        view.setBackground(gradientDrawable);
    }
}
