/*
 * Shows the user's diamond balance and a three-column grid of diamond packages, and sends the
 * chosen package to PayActivity. initView wires the buttons and registers this activity with the
 * SuccessMessage singleton. initData then requests the gold info. A successful response with ret 0
 * fills the balance, builds the grid and preselects the first package. Balance changes pushed
 * through MyGlodInfo update the label, and onDestroy unregisters the activity so the singleton
 * stops calling it.
 */
package com.dalsaren.love.az.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.love.az.Adapter.YeAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.Gold;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.MyGlodInfo;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;

import org.json.JSONException;

/**
 * 我的钻石 页面
 */
public class MyGlodActivity extends BaseActivity implements MyGlodInfo {

    @BindView(R.id.tv_title_base)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.tv_glod)
    TextView tv_glod;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    /**
     * Both stay null until a successful response arrives. goldInfoBean then holds the selected
     * package, first the entry at index 0 and later whichever grid item was last tapped.
     */
    private Gold gold;
    private Gold.GoldInfoBean goldInfoBean;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_myglod;
    }

    @Override
    protected void initView() {
        title.setText("我的钻石");
        right.setText("消费明细");


        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens the spending history through the inherited jumpToWeb, using a relative
                // path.
                jumpToWeb("/pay-record/");
            }
        });


        tv_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A null selection means the fetch has not succeeded yet. gold is set in the same
                // response handler before goldInfoBean, so the else branch can rely on both.
                if (goldInfoBean == null) {
                    ToastUtils.showText("请刷新后重试");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(MyGlodActivity.this, PayActivity.class);
                    intent.putExtra("goldInfoBean", goldInfoBean);
                    // The cast makes putExtra take the list as a Serializable, so the list object
                    // returned by getPay_list must really be Serializable at runtime.
                    intent.putExtra("goldPayList", (Serializable) gold.getPay_list());
                    startActivity(intent);
                }
            }
        });

        // Registers this activity to receive balance updates. The registration is cleared in
        // onDestroy so the singleton does not keep calling a finished activity.
        SuccessMessage.getInstance().setMyGlodInfo(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData and fetches the balance and packages each time this is called.
        GoldInfo(mContext);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is switched to dark text only on devices that support it. Other devices
        // just get a toast and keep the default colours.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    private void GoldInfo(Context mContext) {
        HttpUtil.getInstance().GoldInfo(mContext, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Anything other than ret 0 leaves the screen unchanged. A JSONException is
                    // only printed, so the balance, grid and selection stay empty.
                    if (JSONUtil.retIs0(response.body())) {
                        gold = Gold.objectFromData(response.body());
                        // Appending "" turns the number into a CharSequence, so setText shows the
                        // value instead of treating it as a resource id.
                        tv_glod.setText(gold.getUser_info().getLive_gold() + "");
                        YeAdapter yeAdapter = new YeAdapter(gold.getGold_info());
                        recyclerView.setAdapter(yeAdapter);
                        // Three columns per row. For example, six packages show as two rows of
                        // three.
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        yeAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The position indexes the same gold_info list given to the
                                // adapter, so the selection and the highlighted cell always point
                                // to the same package.
                                goldInfoBean = gold.getGold_info().get(position);
                                yeAdapter.setClick(position);
                                yeAdapter.notifyDataSetChanged();
                            }
                        });
                        // Assumes gold_info has at least one entry. The first package is selected
                        // by default, so pay works without a tap.
                        goldInfoBean = gold.getGold_info().get(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void MyGlodInfo(int glod) {
        // glod is an int, so it is turned into text first. Without that, setText would read it as
        // a string resource id.
        tv_glod.setText(glod + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the registration made in initView.
        SuccessMessage.getInstance().setMyGlodInfo(null);
    }
}
