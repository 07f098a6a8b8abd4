/*
 * Shows one tab of a paged user list loaded from the server, with the tab number read from the
 * fragment arguments as "flag". init turns that number into the server flag and creates one of two
 * adapters: UserListAdapter for flag 2, UserListTAdapter for any other value. initData and
 * swipe-refresh request page 1, and load-more requests the next page. All of them go through
 * get_user_lis, which parses the reply into UserList or GadBean and either replaces or extends the
 * adapter's data. The fields flag and page carry state between these calls, and initListener
 * relies on init having already created the matching adapter.
 */
package com.dalsaren.loveaz.Fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.loveaz.Activity.ScVideoActivity;
import com.dalsaren.loveaz.Adapter.UserListAdapter;
import com.dalsaren.loveaz.Adapter.UserListTAdapter;
import com.dalsaren.loveaz.Base.BaseFragment;
import com.dalsaren.loveaz.Bean.GadBean;
import com.dalsaren.loveaz.Bean.UserList;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;

public class FollowFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Only one of these two adapters is created in init, chosen by flag; the other stays null, so
     * every later use checks flag == 2 the same way.
     */
    UserListAdapter userListAdapter;
    UserListTAdapter userListTAdapter;
    UserList userList;
    GadBean gadBean;
    /**
     * Next page to request, starting at 1; load-more increments it and swipe-refresh resets it to
     * 1.
     */
    int page = 1;
    /**
     * Server-side list flag after the swap in init; 2 selects UserList parsing, and any other
     * value selects GadBean parsing.
     */
    int flag;


    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void init() {
        // Requires an arguments Bundle with an int "flag", and the click handlers also read
        // "myid"; without a Bundle, getArguments() returns null and this call throws.
        flag = getArguments().getInt("flag");
        // Tabs 3 and 4 map to the server's flags in swapped order
        if (flag == 4) {
            flag = 3;
        } else if (flag == 3) {
            flag = 4;
        }
        // Example: argument 3 becomes request flag 4 and gets UserListTAdapter, while argument 2
        // stays 2 and gets UserListAdapter.
        if (flag == 2) {
            userListAdapter = new UserListAdapter(getContext(), null);
            recyclerview.setAdapter(userListAdapter);
        } else {
            userListTAdapter = new UserListTAdapter(getContext(), null);
            recyclerview.setAdapter(userListTAdapter);
        }

    }

    @Override
    protected void initData() {
        // Shows the spinner before the first request; both onSuccess and onError clear it again.
        refreshLayout.setRefreshing(true);
        get_user_lis(flag, page);
    }

    /**
     * Sends a body such as {"flag":4,"page":3} after two load-mores. The parameters shadow the
     * fields, so the callback decides between replacing and appending from the page value captured
     * when the request was made.
     */
    private void get_user_lis(int flag, int page) {
        HttpUtil.getInstance().getUserList(getContext(), "{\"flag\":" + flag + ",\"page\":" + page + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // refreshLayout becomes null when the view binding is unbound, so a reply that
                    // arrives after the view is gone still passes this check without touching it.
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // A reply whose ret is not 0 only stops the spinner; a JSONException while
                    // parsing is printed and leaves the list as it was.
                    if (JSONUtil.retIs0(response.body())) {
                        LogUtil.getInstance().i("get_user_lis", response.body());
                        if (flag == 2) {
                            userList = UserList.objectFromData(response.body());
                            Log.d("Has_more", "" + userList.getHas_more());
                            // loadMoreComplete lets the adapter call onLoadMore again when the
                            // user scrolls to the end; loadMoreEnd marks that no further pages
                            // follow.
                            if (userList.getHas_more()) {
                                userListAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                userListAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // Any page that comes back with an empty list installs the empty view,
                            // not only page 1.
                            if (userList.getList().size() == 0) {
                                userListAdapter.setEmptyView(getEmptyDataView());
                            }
                            // Page 1 (first load or swipe-refresh) replaces the whole list; later
                            // pages append to it.
                            if (page == 1) {
                                userListAdapter.setList(userList.getList());
                            } else {
                                userListAdapter.addData(userList.getList());
                            }
                            userListAdapter.notifyDataSetChanged();
                        } else {
                            // Every flag other than 2 is parsed as GadBean and goes through the
                            // same steps as the branch above.
                            gadBean = GadBean.objectFromData(response.body());
                            Log.d("Has_more", "" + gadBean.getHas_more());
                            if (gadBean.getHas_more()) {
                                userListTAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                userListTAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            if (gadBean.getList().size() == 0) {
                                userListTAdapter.setEmptyView(getEmptyDataView());
                            }
                            if (page == 1) {
                                userListTAdapter.setList(gadBean.getList());
                            } else {
                                userListTAdapter.addData(gadBean.getList());
                            }
                            userListTAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The listeners go on whichever adapter init created, so this branch must use the same
        // flag test as init.
        if (flag == 2) {

            userListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Ignores taps within 1000 ms of the last accepted one: taps at 0 ms and 600
                    // ms run only the first. lastClickTime is also used by the child-click handler
                    // below.
                    long aaa = Calendar.getInstance().getTimeInMillis();
                    if (aaa - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = aaa;
                    // With the "specialuser" preference set, a tap opens the user's homepage.
                    // Otherwise it opens ScVideoActivity at the tapped position with the whole
                    // current list, and the cast requires that list to be Serializable.
                    if (SharedPreUtil.getBoolean(getActivity(), "specialuser")) {
                        jumpToHomepage(userListAdapter.getData().get(position).getUid(), getArguments().getInt("myid"));
                    } else {
                        Intent intent = new Intent(getActivity(), ScVideoActivity.class);
                        intent.putExtra("initPos", position);
                        intent.putExtra("userlist", (Serializable) userListAdapter.getData());
                        startActivity(intent);
                    }
                }
            });
            userListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Incrementing before the request makes page differ from 1, so the reply is
                    // appended.
                    page++;
                    get_user_lis(flag, page);
                }
            });

        } else {
            userListTAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page++;
                    get_user_lis(flag, page);
                }
            });
            userListTAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
            // Only these two child views send clicks to the child-click listener below.
            userListTAdapter.addChildClickViewIds(R.id.liaota, R.id.avatar);
            userListTAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    long aaa = Calendar.getInstance().getTimeInMillis();
                    if (aaa - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = aaa;
                    switch (view.getId()) {
                        case R.id.liaota:
                            // Passes the tapped view so that FlirtTa can hide it once the server
                            // accepts the request for this row's uid.
                            FlirtTa(view,userListTAdapter.getData().get(position).getUid());
                            break;
                        case R.id.avatar:

                            jumpToHomepage(userListTAdapter.getData().get(position).getUid(), getArguments().getInt("myid"));
                            break;
                    }
                }
            });
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                get_user_lis(flag, page);
            }
        });

    }

    private void FlirtTa(View view, int id) {
        // Posts {"to_uid":id}; on ret 0 it hides the tapped view, and any other result leaves the
        // view visible.
        HttpUtil.getInstance().FlirtTa(getActivity(), "{\"to_uid\":" + id + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        view.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private View getEmptyDataView() {

        // Inflates with recyclerview as the parent only to obtain layout params, and does not
        // attach the view, because the adapter places the empty view itself.
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView mTitle = notDataView.findViewById(R.id.body);
        // Text shown on the empty view when the list has no entries.
        mTitle.setText("暂时还没有关注");
        notDataView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return notDataView;
    }

}
