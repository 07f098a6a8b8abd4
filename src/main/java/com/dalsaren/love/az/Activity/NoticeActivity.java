/*
 * Shows the user's notifications as a paged list with pull-to-refresh, load-more, and a confirm
 * dialog that clears every notification on the server and then reloads. The page field is the
 * shared cursor: refresh and clear reset it to 1, load-more raises it before fetching, and a
 * failed load-more lowers it again. getDynamicMessage replaces the adapter's rows when the
 * requested page is 1 and appends them otherwise, and uses the response's has_more flag to end or
 * continue load-more. Tapping a row's avatar or image opens a user homepage or a dynamic's detail
 * screen, using the userInfo read in initView.
 */
package com.dalsaren.love.az.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.love.az.Adapter.NoticeAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.NoticeBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.json.JSONException;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title_base)
    TextView tv_title_base;
    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    NoticeAdapter noticeAdapter;
    /**
     * Holds the most recently parsed page; each successful fetch overwrites it.
     */
    NoticeBean noticeBean;
    /**
     * The logged-in user stored under "userinfo"; its uid goes with every avatar tap to
     * jumpToHomepage.
     */
    UserInfo userInfo;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        tv_title_base.setText("通知");
        right.setText("清空");
        right.setTextColor(Color.parseColor("#333333"));
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows only arrive through getDynamicMessage.
        noticeAdapter = new NoticeAdapter(this, null);
        recyclerView.setAdapter(noticeAdapter);
    }

    @Override
    protected void initData() {
        // The spinner is turned on by hand because this first load is not started by a swipe; both
        // request callbacks turn it off.
        refreshlayout.setRefreshing(true);
        getDynamicMessage(page);
    }

    public void ShowDialog(){
        // The positive button clears all notices through DelDynamicMessage, which reloads page 1
        // on success; the negative button only dismisses.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("确认操作")
                .setMessage("确定要清空通知吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DelDynamicMessage();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
        // getButton only returns the buttons once the dialog has been shown, so the styling has to
        // come after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Back and right share one listener, and NoDoubleClick sends each tap on by view id.
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        back.setOnClickListener(listener);
        right.setOnClickListener(listener);
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request; onError moves it back if that request
                // fails.
                page++;
                getDynamicMessage(page);
            }
        });
        // Only these two child ids are reported to the child click listener below.
        noticeAdapter.addChildClickViewIds(R.id.avatar,R.id.image);
        noticeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Taps less than 1000 ms after the last accepted tap are dropped: with taps at
                // 5000, 5600 and 6100 ms, the second is ignored and the third is accepted.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                switch (view.getId()){
                    case R.id.avatar:
                        jumpToHomepage(noticeAdapter.getData().get(position).getUser_info().getUid(),userInfo.getUid());
                        break;
                    case R.id.image:
                        // The row's dynamic id is passed under the "dyid" extra.
                        startActivity(new Intent(NoticeActivity.this,DynamicDetailsActivity.class).putExtra("dyid",noticeAdapter.getData().get(position).getDynamic_id()));
                        break;
                }
            }
        });
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 makes the next load-more ask for page 2 after a refresh.
                page = 1;
                getDynamicMessage(1);
            }
        });

    }
    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.right:
                ShowDialog();
                break;
        }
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
    /**
     * One-based number of the last page requested, shared by refresh, load-more, clear and error
     * rollback.
     */
    int page = 1;
    /**
     * Posts {"page":n} as JSON; the parameter shadows the field, so both callbacks see the page
     * this call asked for, not later changes to the field.
     */
    void getDynamicMessage(int page) {
        HttpUtil.getInstance().getDynamicMessage(this, "{\"page\":" + page + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    refreshlayout.setRefreshing(false);
                    // Rows change only when retIs0 accepts the body; otherwise only the spinner
                    // stops. A JSONException from parsing is printed and the list is left as it
                    // was.
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("getDynamicMessage", response.body());
                        noticeBean = NoticeBean.objectFromData(response.body());
                        // An empty page sets the empty view; on page 1 the setList below then
                        // leaves the adapter empty, so that view is what appears.
                        if(noticeBean.getList().size()== 0){
                            noticeAdapter.setEmptyView(getEmptyDataView());
                        }
                        // When has_more is false, loadMoreEnd stops further onLoadMore calls;
                        // loadMoreComplete lets the next scroll to the end trigger another page.
                        if (!noticeBean.isHas_more()) {
                            noticeAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            noticeAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Page 1 comes from the first load, a refresh or a clear, so it replaces
                        // all rows; later pages are appended.
                        if (page == 1) {
                            noticeAdapter.setList(noticeBean.getList());
                        } else {
                            noticeAdapter.addData(noticeBean.getList());
                        }
                        noticeAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refreshlayout.setRefreshing(false);
                // Only load-more failures roll back. If page 3 fails, the field becomes 2 and the
                // next load-more asks for 3 again; a failed page 1 keeps the current rows.
                if (page > 1) {
                    NoticeActivity.this.page = page - 1;
                    noticeAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
        TextView textView = notDataView.findViewById(R.id.body);
        textView.setText("暂时还没有通知");
        // The empty listener takes taps on the empty view and does nothing with them.
        notDataView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return notDataView;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    /**
     * Clears all notices on the server and, when retIs0 accepts the reply, reloads from page 1; a
     * failed reply changes nothing on screen.
     */
    public void DelDynamicMessage() {
        HttpUtil.getInstance().DelDynamicMessage(this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                       page = 1;
                       getDynamicMessage(page);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
