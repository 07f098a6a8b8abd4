/*
 * Lets the user report another user: a two-column grid shows five fixed reasons, and tapping one
 * marks it and stores its text in repoer. The text field holds the details, and the right-hand
 * title button sends both to the server with the target id taken from the intent extra "touid".
 * initView fills the list and wires the grid, initListener checks the input before submitting, and
 * getReport builds the JSON body and closes the screen when the reply passes JSONUtil.retIs0.
 */
package com.dalsaren.loveaz.Activity;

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
import com.dalsaren.loveaz.Adapter.ReportAdapter;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SpaceItemDecoration;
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

    ReportAdapter reportAdapter;
    /**
     * The reasons in grid order; the item click handler indexes this list by adapter position, so
     * its order must match the data given to the adapter.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Text of the selected reason; it stays null until an item is tapped, and the submit check
     * relies on that.
     */
    String repoer;

    @Override
    protected String initTitle() {
        // Returns null; the title text is set directly on tv_title_base in initView.
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_report;
    }

    @Override
    protected void initListener() {
        // Submit runs only when both checks pass: a reason must be chosen, and the details must be
        // non-empty after every space character is removed, so input made only of spaces is
        // rejected.
        right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
               if(TextUtils.isEmpty(repoer))
               {
                   showToast("请选择举报原因");
               }
               else if(TextUtils.isEmpty(edit.getText().toString().replaceAll(" ","")))
               {
                   showToast("请详细说明举报的理由");
               }
               else
               {
                   getReport();
               }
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
    protected void initView() {
        // This order fixes both the grid order and the value later sent as "type".
        stringList.add("涉黄");
        stringList.add("涉嫌诈骗");
        stringList.add("涉嫌人身攻击");
        stringList.add("涉嫌广告");
        stringList.add("其他违规行为");
        tv_title_base.setText("举报");
        back.setImageResource(R.mipmap.blackback);
        right.setText("提交");
        right.setTextColor(Color.parseColor("#FF599B"));
        reportAdapter = new ReportAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(8));
        recyclerview.setAdapter(reportAdapter);
        // The same list object backs both the adapter data and the position lookup in the click
        // handler.
        reportAdapter.addData(stringList);
        reportAdapter.notifyDataSetChanged();
        // Taps within 1000 ms of the last accepted tap are ignored, and lastClickTime changes only
        // on accepted taps. An accepted tap resets the marker on every row and marks the tapped
        // one, e.g. tapping position 2 stores the third reason.
        reportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                if (elapsedTime < 1000) {
                    //点太快
                    return;
                }
                lastClickTime = currentClickTime;
                for (int i = 0; i < stringList.size(); i++) {
                    if (position != i) {
                        ((ImageView) adapter.getViewByPosition(i, R.id.selectreport)).setImageResource(R.mipmap.reportunselect);
                    } else {
                        ((ImageView) adapter.getViewByPosition(i, R.id.selectreport)).setImageResource(R.mipmap.reportselect);
                        repoer = stringList.get(position);
                    }
                }
            }
        });
        // Returning true for an Enter key event consumes it, so Enter does not act on the field;
        // any other action returns false and takes its default handling.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //拦截回车键
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text is turned on only where the device supports it; otherwise a short
        // toast says it cannot be changed.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    public void getReport() {
        // The body is built by hand: to_uid is the int extra "touid" (0 if absent), type is the
        // chosen reason placed between quotes, and content goes through JSONObject.quote, which
        // adds the quotes and escapes. For example, touid 42, reason X and text hi give
        // {"to_uid":42,"type":"X","content":"hi"}.
        String js = "{\"to_uid\":" + getIntent().getIntExtra("touid", 0) + ",\"type\":\"" + repoer + "\"," +
                "\"content\":" + JSONObject.quote(edit.getText().toString()) + "}";
        HttpUtil.getInstance().getReport(this, js, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The screen closes only when retIs0 accepts the body; any other reply shows
                    // nothing, and a JSONException is only printed.
                    if (JSONUtil.retIs0(response.body())) {
                        showToast("举报成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
