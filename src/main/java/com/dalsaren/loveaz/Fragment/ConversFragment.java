/*
 * Shows the user's call records in a RecyclerView fed by ConversAdapter, loading them page by page
 * through getCallRoomList. initData sets up the list and starts the page-1 request with the
 * spinner on. It also hooks pull-to-refresh and load-more, and both of them call getCallRoomList.
 * Each response either replaces the list (page 1) or appends to it, and sets the load-more footer
 * from has_more and the page size. A failed load-more rolls the page counter back through
 * loadMoreFailed, and ShowDialog with DelCallEva removes a row's evaluation on the server and
 * clears it on screen.
 */
package com.dalsaren.loveaz.Fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.loveaz.Adapter.ConversAdapter;
import com.dalsaren.loveaz.Base.BaseFragment;
import com.dalsaren.loveaz.Bean.ConversBean;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.json.JSONException;

/**
 * Call-history list with pull-to-refresh and paged load-more; the field page holds the last page
 * requested, or the page before it when a load-more fails.
 */
public class ConversFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    ConversBean conversBean;
    ConversAdapter conversAdapter;
    /**
     * Pages start at 1. A pull-to-refresh resets this to 1, and each load-more adds 1 before its
     * request and takes it back if that request fails.
     */
    int page=1;
    @Override
    protected void init() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //设置recyclerview的显示样式
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        conversAdapter=new ConversAdapter(getContext());
        recyclerview.setAdapter(conversAdapter);
        conversAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        // The spinner is switched on by hand because setRefreshing(true) only shows the indicator
        // and does not call onRefresh; getCallRoomList switches it off when a response arrives.
        refreshLayout.setRefreshing(true);
        getCallRoomList(page);
        conversAdapter.getLoadMoreModule().setEnableLoadMore(true);
        conversAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field is raised before the request, so it already names the page in flight;
                // for example, after page 2 has loaded, the next scroll to the end asks for page
                // 3.
                page++;
                getCallRoomList(page);
            }
        });

        conversAdapter.addChildClickViewIds(R.id.avatar);
        conversAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 1000 ms of the last accepted tap are dropped, so a second tap 400 ms
                // later does nothing; lastClickTime only moves for accepted taps.
                long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
                if (currentTimeStamp - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTimeStamp;

                if (view.getId() == R.id.avatar) {
                    // The stored profile decides the argument order: with live_is_auth equal to 1
                    // the row's viewer_uid goes first, otherwise actor_uid goes first, so the same
                    // row gives swapped arguments for the two kinds of user.
                    UserInfo userInfo= (UserInfo) SharedPreUtil.getObject(getActivity(),"userinfo",UserInfo.class);
                    if(userInfo.getLive_is_auth()==1){
                        jumpToHomepage(((ConversBean.ListBean)(conversAdapter.getData().get(position))).getViewer_uid(),
                                ((ConversBean.ListBean)(conversAdapter.getData().get(position))).getActor_uid());
                    }else {
                        jumpToHomepage(((ConversBean.ListBean)(conversAdapter.getData().get(position))).getActor_uid(),
                                ((ConversBean.ListBean)(conversAdapter.getData().get(position))).getViewer_uid());
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while page 1 is fetched, so a load-more cannot raise
                // page during the refresh; a successful response switches it back on.
                conversAdapter.getLoadMoreModule().setEnableLoadMore(false);
                //显示下拉刷新的进度条
                refreshLayout.setRefreshing(true);
                //刷新
                page = 1;
                // With page reset to 1, the response replaces the list instead of being appended.
                getCallRoomList(page);
            }
        });
    }

    /**
     * The room_id comes from the adapter's data, the whole list on screen, at the given position.
     */
    public void ShowDialog(int position) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("确认操作")//设置对话框标题
                .setMessage("确定要删除这条评论吗？")//设置显示的内容

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        DelCallEva(dialog,conversAdapter.getData().get(position).getRoom_id(),position);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                }).create();
        // The buttons are styled after show() because getButton only returns them once the dialog
        // is shown.
        dialog.show();
        //修改按钮文字颜色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.black));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.black));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }

    /**
     * Sends {"room_id":N}. On a ret-0 reply, that row's eva_info becomes null and only that row is
     * redrawn; any other parseable reply just closes the dialog. A JSONException or a network
     * error leaves both the dialog and the row as they were.
     */
    public void DelCallEva(DialogInterface dialog, int room_id, final int position) {

        HttpUtil.getInstance().DelCallEva(getContext(), "{" +
                "\"room_id\":" + room_id +
                "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        conversAdapter.getData().get(position).setEva_info(null);
                        conversAdapter.notifyItemChanged(position);
                        dialog.dismiss();
                    }else{
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Sends {"cid":...,"did":...}. The reply is only passed to retIs0 and the result is discarded,
     * so the list and views stay unchanged.
     */
    public void DelDynamicComment(int cid, int did) {

        HttpUtil.getInstance().DelDynamicComment(getContext(), "{" +
                "\"cid\":" + cid +
                ",\"did\":" + did +
                "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONUtil.retIs0(response.body());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.hot_fragment;
    }
    /**
     * The parameter shadows the field, so the callbacks act on the page that was requested, not on
     * whatever the field holds when the reply arrives.
     */
    public void getCallRoomList(final int page) {

        HttpUtil.getInstance().getCallRoomList(getContext(),"{" +
                "\"page\":"+page +
                "}" , new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // These two steps run before parsing, so the spinner stops and load-more is
                    // re-enabled even when ret is not 0 or parsing throws.
                    conversAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("getCallRoomList",response.body());
                        //解析值
                        conversBean = ConversBean.objectFromData(response.body());
                        Log.d("conversBean", conversBean.getHas_more() + "");
                        // The footer stays open only for a full page that the server marks
                        // has_more. With 20 items, loadMoreComplete lets the next scroll ask
                        // again; 12 items, or has_more false, calls loadMoreEnd.
                        if (conversBean.getHas_more() && conversBean.getList().size() >= 20 ) {
                            conversAdapter.getLoadMoreModule().loadMoreComplete();
                        }else{
                            Log.d("conversBean", "loadMoreEnd");
                            conversAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        // Page 1 replaces everything through setList, and sets the empty view if
                        // it came back with no items; later pages are appended with addData.
                        if (page== 1) {
                            if (conversBean.getList().size() == 0) {
                                conversAdapter.setEmptyView(getEmptyDataView());
                            }
                            conversAdapter.setList( conversBean.getList());
                        } else {
                            conversAdapter.addData(conversBean.getList());
                        }
                        conversAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero ret is rolled back the same way as a network error.
                        loadMoreFailed(page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadMoreFailed(page);
                }
                LogUtil.getInstance().i("getDynamicList","" + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refreshLayout.setRefreshing(false);
                loadMoreFailed(page);
            }
        });
    }
    /**
     * Only pages above 1 are rolled back. For example, a failed page 3 sets page to 2 and shows
     * the failed-load footer, so the next load-more asks for page 3 again. A failed page 1 changes
     * nothing here and leaves the list as it was.
     */
    private void loadMoreFailed(int failedPage) {
        if (failedPage > 1) {
            page = failedPage - 1;
            conversAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private View getEmptyDataView() {
        // The RecyclerView is passed as parent only for layout params; attach is false because the
        // adapter places the view once it goes to setEmptyView.
        View callView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView body = (TextView)callView.findViewById(R.id.body);
        body.setText("暂时还没有通话记录");
        // The click listener is empty, so tapping the empty view has no effect.
        callView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return callView;
    }
}
