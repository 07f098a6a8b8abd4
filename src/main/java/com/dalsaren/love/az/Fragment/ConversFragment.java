/*
 * Shows a pull-to-refresh, paged list of call records loaded from getCallRoomList, with the page
 * number held in the page field. Loading more increments page, and refreshing resets it to 1. A
 * response for page 1 replaces the list, a later page is appended, and a failed later page rolls
 * page back. Tapping an avatar opens a homepage with the two user ids in an order chosen from the
 * stored user info. ShowDialog and DelCallEva confirm and then clear a record's evaluation in
 * place.
 */
package com.dalsaren.love.az.Fragment;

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
import com.dalsaren.love.az.Adapter.ConversAdapter;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Bean.ConversBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.json.JSONException;

public class ConversFragment extends BaseFragment {
    ConversAdapter conversAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 1-based number of the last page requested; the load-more listener increments it before each
     * request.
     */
    int page=1;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    ConversBean conversBean;
    @Override
    protected int setLayoutId() {
        return R.layout.hot_fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        conversAdapter=new ConversAdapter(getContext());
        recyclerview.setAdapter(conversAdapter);
        conversAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        // The spinner is turned on by hand because the first load is not started by a swipe; both
        // response paths turn it off again.
        refreshLayout.setRefreshing(true);
        getCallRoomList(page);
        conversAdapter.getLoadMoreModule().setEnableLoadMore(true);
        conversAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getCallRoomList(page);
            }
        });
        conversAdapter.addChildClickViewIds(R.id.avatar);
        conversAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Taps less than 1000 ms after the previous accepted one are dropped. With the
                // previous tap at t=5000, a tap at t=5600 is ignored and one at t=6100 is handled.
                if (currentTime - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = currentTime;
                switch (view.getId()){
                    case R.id.avatar:
                        UserInfo  userInfo = (UserInfo) SharedPreUtil.getObject(getActivity(), "userinfo", UserInfo.class);
                        // Java reads this as (allow_real_call==1 and sex 2 and real auth 1) or
                        // live auth 1. When it holds, viewer_uid goes first and actor_uid second;
                        // otherwise the order is swapped. A live-authorised user always takes the
                        // first branch.
                        if ((SharedPreUtil.getInt(getContext(),"allow_real_call") == 1&&userInfo.getSex() == 2&&userInfo.getReal_is_auth() == 1||userInfo.getLive_is_auth() == 1) ) {
                            jumpToHomepage(conversAdapter.getData().get(position).getViewer_uid(), conversAdapter.getData().get(position).getActor_uid());
                        }else{
                            jumpToHomepage(conversAdapter.getData().get(position).getActor_uid(), conversAdapter.getData().get(position).getViewer_uid());
                        }
                        break;
                    }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh so a scroll cannot request a later
                // page while page is being reset; the success handler turns it back on.
                conversAdapter.getLoadMoreModule().setEnableLoadMore(false);
                refreshLayout.setRefreshing(true);
                page = 1;
                getCallRoomList(1);
            }
        });

    }

    @Override
    protected void initListener() {

    }
    /**
     * The room id is read at confirmation time from the row at position, so position must still
     * index the same record.
     */
    public void ShowDialog(int position) {
        AlertDialog alert = new AlertDialog.Builder(getContext())
                .setTitle("确认操作")
                .setMessage("确定要删除这条评论吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DelCallEva(dialog, conversAdapter.getData().get(position).getRoom_id(), position);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        alert.show();
        // The buttons are styled after show() because AlertDialog creates them only when it is
        // shown; before that getButton returns null.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }
    public void DelCallEva(DialogInterface dpg,int room_id,int position){
        // The body is built by string concatenation, so room_id 42 gives {"room_id":42}.
        HttpUtil.getInstance().DelCallEva(getContext(), "{\"room_id\":" +room_id+"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // Only the evaluation of that row is cleared, and only that row is
                        // redrawn. The dialog is closed on a non-zero ret too, but stays open if
                        // the body cannot be parsed or the request fails.
                        conversAdapter.getData().get(position).setEva_info(null);
                        conversAdapter.notifyItemChanged(position);
                        dpg.dismiss();
                    }else{
                        dpg.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
            }
        });
    }
    public void DelDynamicComment(int cid,int did){
        // Example body: cid 5 and did 9 give {"cid":5,"did":9}. The reply is parsed only to check
        // ret, and nothing on screen changes.
        HttpUtil.getInstance().DelDynamicComment(getContext(), "{\"cid\":" +cid+",\"did\":"+did+"}", new StringCallback() {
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
    public void getCallRoomList(int p){
        HttpUtil.getInstance().getCallRoomList(getContext(), "{\"page\":" +p+"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // Load-more and the spinner are reset before the body is checked, so they
                    // recover even when ret is not 0.
                    conversAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (JSONUtil.retIs0(response.body())) {

                        LogUtil.getInstance().i("getCallRoomList", response.body());
                        conversBean=ConversBean.objectFromData(response.body());
                        Log.d("conversBean",""+conversBean.getHas_more());
                        // A page counts as full only if the server reports has_more and sends at
                        // least 20 items. A 20-item page with has_more allows another load, while
                        // 19 items, or has_more false, ends paging.
                        if (conversBean.getHas_more()&&conversBean.getList().size()>=20) {
                            conversAdapter.getLoadMoreModule().loadMoreComplete();
                        }else{
                            Log.d("conversBean","loadMoreEnd");
                            conversAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        // Page 1 replaces the whole list and sets the empty view when it has no
                        // items; later pages append.
                        if (p == 1) {
                            if (conversBean.getList().size() == 0) {
                                conversAdapter.setEmptyView(getEmptyDataView());
                            }
                            conversAdapter.setList(conversBean.getList());

                        } else {
                            conversAdapter.addData(conversBean.getList());
                        }
                        conversAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.getInstance().i("getDynamicList", "" + response.body());
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Only a failed later page rolls page back, and only if no refresh has changed it
                // since. Example: page 2 fails while page is still 2, so page becomes 1 and the
                // next load-more asks for 2 again. If a refresh has already set page to 1, it is
                // left alone.
                if (p > 1) {
                    if (page == p) {
                        page = p - 1;
                    }
                    conversAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

        });


    }
    private View getEmptyDataView() {

       // The view is inflated against recyclerview without attaching it, so its layout params fit
       // the list while the adapter adds it itself.
       View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView textView = emptyView.findViewById(R.id.body);
        textView.setText("暂时还没有通话记录");
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return emptyView;
    }
}
