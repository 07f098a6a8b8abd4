/*
 * Confirms a diamond purchase. It reads the goods item and its payment options from the intent,
 * lets the user pick one option, then places an order and passes the server reply to the payment
 * path chosen by that option's type. The adapter's checked index is the shared selection read by
 * the pay button. The order request sends the option's pay_type, while the type field picks the
 * branch. After an order succeeds, paying is set and the screen closes when the user comes back to
 * it through onRestart.
 */
package com.dalsaren.love.az.Activity;

import com.dalsaren.loveaz.Activity.DWebActivity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.love.az.Adapter.PayAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.Gold;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.faceunity.name.ui.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {


    @BindView(R.id.tv_title_base)
    TextView title;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_glod)
    TextView tv_glod;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Gold.GoldInfoBean goldInfoBean;
    private List<Gold.PayListBean> goldPayList;
    /**
     * Set once an order request succeeds; onRestart reads it to close the screen when the user
     * returns.
     */
    private boolean paying;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_pay;
    }
    @Override
    protected void initView() {
        title.setText("确认支付");
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });


    }

    private int RechargeType = 0;
    /**
     * The type of the option chosen when pay was tapped; the order callback reads it to pick a
     * payment branch.
     */
    private int type = 0;
    @Override
    protected void initData() {
        super.initData();

        // Both extras are used below without null checks, so the caller must pass goldInfoBean and
        // goldPayList.
        goldInfoBean = (Gold.GoldInfoBean) getIntent().getSerializableExtra("goldInfoBean");
        goldPayList = (List<Gold.PayListBean>) getIntent().getSerializableExtra("goldPayList");

        PayAdapter adapter = new PayAdapter(mContext, goldPayList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Saves the tapped row as the selection used by the pay button and redraws so the
                // adapter can show it.
                adapter.checked = position;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        tv_money.setText(goldInfoBean.getMoney() + "");
        tv_glod.setText("您将获得" + goldInfoBean.getGold() + "钻石");

        tv_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // pay_type goes to the server, while type picks the payment branch on the device;
                // they are separate fields of the same option.
                int payType = goldPayList.get(adapter.checked).getPay_type();
                type = goldPayList.get(adapter.checked).getType();
                // The body is built by concatenation; for example, payType 2 and goods id 7 give
                // {"type":"2","goods_id":"7"}.
                HttpUtil.getInstance().Order(mContext, "{\"type\":\"" + payType + "\",\"goods_id\":\"" + goldInfoBean.getId() + "\"}", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (JSONUtil.retIs0(response.body())) {
                                paying = true;
                                // Types 4, 5 and 2 expect "url" to be a JSON object and pass on
                                // its string form; type 3 and any other type expect a plain
                                // string. A reply of the wrong shape throws a JSONException, which
                                // is caught below.
                                if (type == 4) {
                                    payWXApp(new JSONObject(response.body()).getJSONObject("url").toString());
                                } else if (type == 3) {
                                    payAliApp(new JSONObject(response.body()).getString("url"));
                                } else if (type == 5) {
                                    payWX(new JSONObject(response.body()).getJSONObject("url").toString());
                                } else if (type == 2) {
                                    payAliPay(new JSONObject(response.body()).getJSONObject("url").toString());
                                } else {
                                    // Any other type opens the returned url in DWebActivity.
                                    Intent intent = new Intent(mContext, DWebActivity.class);
                                    intent.putExtra("url", new JSONObject(response.body()).getString("url"));
                                    mContext.startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        tv_xieyi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/my/pay-private/");
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the payment app or page closes this screen whatever the payment outcome
        // was.
        if (paying) {
            finish();
        }
    }

    //微信
    private void payWXApp(String orderInfo) {
        try {
            // Any missing key among appid, partnerid, prepayid, package, noncestr, timestamp and
            // sign throws, and the payment stops after the stack trace is printed.
            final JSONObject json = new JSONObject(orderInfo);
            // The appid is stored under "wxAppId" before the install check, so it is saved even
            // when WeChat is absent.
            SharedPreUtil.put(mContext, "wxAppId", json.getString("appid"));
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, json.getString("appid"));
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast(mContext, "您还没有安装微信");
                return;
            }
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //支付宝
    private void payAliApp(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of the UI
        // thread; its result is not used.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                alipay.payV2(orderInfo, true);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信
    private void payWX(String appPayRequest) {
        // The payment is only sent if WeChat is installed; otherwise a toast is shown.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(mContext, "您还没有安装微信");
            return;
        }
        //微信支付
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        // payData carries the server's "url" object as a JSON string, unchanged.
        payRequest.payData = appPayRequest;
        Log.d("ddebug", "payWX ===> " + payRequest.payData);
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
    }

    private void payAliPay(String appPayRequest) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Stops with a toast when no installed app handles the alipays scheme.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            ToastUtil.showToast(mContext, "您还没有安装支付宝");
            return;
        }
        //银联支付
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "04";
        // As in payWX, the payData passed on is the server's "url" object as a JSON string.
        payRequest.payData = appPayRequest;
        Log.d("ddebug", "payALI ===> " + payRequest.payData + "," + payRequest.payChannel);
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String initTitle() {
        return null;
    }
}
