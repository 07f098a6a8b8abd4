/*
 * Runs a screen for reporting a user. It shows a two-column grid of five fixed reasons, a
 * free-text box and a submit label in the title bar. Tapping a grid cell marks that cell as the
 * only selected one and stores its text in repoer. Submit checks that a reason is set and that the
 * text is not blank, then getReport posts the target uid, the reason and the text as JSON. The
 * screen closes only when JSONUtil.retIs0 accepts the server reply. The @BindView fields are
 * assigned by ReportActivity_ViewBinding.
 */
package com.dalsaren.love.az.Activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.love.az.Adapter.ReportAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SpaceItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_title_base)
    TextView tv_title_base;

    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Reason texts in grid order; onItemClick maps an adapter position straight to an index here,
     * so the adapter data and this list must keep the same order.
     */
    List<String> stringList;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_report;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    ReportAdapter reportAdapter;
    @Override
    protected void initView() {
        stringList=new ArrayList<>();
        stringList.add("涉黄");
        stringList.add("涉嫌诈骗");
        stringList.add("涉嫌人身攻击");
        stringList.add("涉嫌广告");
        stringList.add("其他违规行为");

        tv_title_base.setText("举报");
        // Turning off long-press on an EditText stops it from opening the text selection and
        // copy/paste handles.
        edit.setLongClickable(false);
        back.setImageResource(R.mipmap.blackback);

        right.setText("提交");
        right.setTextColor(Color.parseColor("#FF599B"));

        reportAdapter =new ReportAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(8));
        recyclerview.setAdapter(reportAdapter);
        // The adapter gets the same five strings, so grid position i shows stringList.get(i).
        reportAdapter.addData(stringList);
        reportAdapter.notifyDataSetChanged();

        reportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps less than 1000 ms after the previous accepted tap are dropped, using the
                // inherited lastClickTime; for example, taps at 0 ms and 600 ms run only the
                // first.
                long time = Calendar.getInstance().getTimeInMillis();
                if (time - lastClickTime < 1000L) { return; }
                lastClickTime = time;

                // Every position is redrawn on each tap: the tapped one gets the selected icon and
                // all others get the unselected one, which keeps exactly one reason marked.
                for(int i=0;i<stringList.size();i++) {
                    if (position != i) {
                        ImageView imageView = (ImageView) adapter.getViewByPosition(i, R.id.selectreport);
                        imageView.setImageResource(R.mipmap.reportunselect);
                    }
                    else {
                        ImageView imageView = (ImageView) adapter.getViewByPosition(i, R.id.selectreport);
                        imageView.setImageResource(R.mipmap.reportselect);
                        // repoer stays null until the first tap, and the submit check rejects that
                        // case.
                        repoer=stringList.get(position);
                    }
                }
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a hardware Enter key event is consumed, so the key adds no new line.
                // Soft-keyboard actions usually arrive with a null event and fall through to
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    protected void initListener() {
        right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both checks must pass before any request is sent. Only ASCII spaces are stripped
                // for the blank test, so "   " counts as empty and shows the prompt.
                if(TextUtils.isEmpty(repoer))
                {
                    showToast("请选择举报原因");
                    return;
                }
                if(TextUtils.isEmpty(edit.getText().toString().replaceAll(" ","")))
                {
                    showToast("请详细说明举报的理由");
                    return;
                }

                getReport();
            }
        });
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status bar icons are switched to dark only where the device supports it; otherwise the
        // user is told with a short toast.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this,"当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text of the currently selected reason, written by the grid click handler and read by the
     * submit check and getReport.
     */
    String repoer;
    public void getReport()
    {
        // built with JSONObject so quotes in the user's text are escaped
        JSONObject body = new JSONObject();
        try {
            // A missing "touid" extra sends 0 as the target.
            body.put("to_uid", getIntent().getIntExtra("touid",0));
            body.put("type", repoer);
            body.put("content", edit.getText().toString());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // If building the body fails, no request is made.
            return;
        }
        String content   = body.toString();
        HttpUtil.getInstance().getReport(this, content, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any reply that retIs0 rejects leaves the screen open with no message, so the
                    // user can submit again.
                    if (JSONUtil.retIs0(response.body())) {
                        showToast("举报成功");
                        finish();
                    }
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                }
            }
        });
    }

}
