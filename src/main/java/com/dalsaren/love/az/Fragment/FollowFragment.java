/*
 * Shows a paged list of users fetched from the server, in one of two layouts chosen by the "flag"
 * argument. Flag 2 uses a two-column grid with UserListAdapter and parses replies as UserList; any
 * other flag uses UserListTAdapter and parses replies as GadBean. init builds the adapter and
 * initData loads the first page. initListener wires load-more, pull-to-refresh and click handling,
 * and every request goes through get_user_lis with the shared page counter. initListener needs
 * init to have run first, since it dereferences the adapter that init creates.
 */
package com.dalsaren.love.az.Fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.ScVideoActivity;
import com.dalsaren.love.az.Adapter.UserListAdapter;
import com.dalsaren.love.az.Adapter.UserListTAdapter;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Bean.GadBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Bean.UserList;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the server list selector after the 3/4 swap in init; the value 2 picks the grid layout
     * and UserList parsing.
     */
    int flag;
    UserListAdapter userListAdapter;
    UserListTAdapter userListTAdapter;
    /**
     * Shared counter: load-more increments it, refresh resets it to 1, and onError steps it back
     * when a later page fails.
     */
    int page=1;
    UserList userList;
    GadBean gadBean;

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }


    @Override
    protected void init() {

        // Needs non-null arguments; Bundle.getInt returns 0 when "flag" is absent, which takes the
        // non-grid branch.
        flag=getArguments().getInt("flag");

        // flags 3 and 4 are swapped before requesting
        if(flag==4){
            flag=3;
        }else if (flag==3){
            flag=4;
        }


        // The adapters start with null data and are filled by get_user_lis; only the adapter for
        // the current flag is created, and the other stays null.
        if(flag==2){

            userListAdapter=new UserListAdapter(getContext(),null);
            GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
            recyclerview.setLayoutManager(manager);
            recyclerview.setAdapter(userListAdapter);

        }else{
            userListTAdapter=new UserListTAdapter(getContext(),null);
            recyclerview.setAdapter(userListTAdapter);

        }
    }

    @Override
    protected void initData() {
        // The spinner is shown at once, and both callbacks of get_user_lis turn it off again.
        refreshLayout.setRefreshing(true);
        get_user_lis(flag,page);
    }

    /**
     * Sends a hand-built JSON body; for example, flag 2 and page 3 give {"flag":2,"page":3}. The
     * captured final flag and page let each callback act on the request it answers, even if the
     * page field has moved on since.
     */
    private void get_user_lis(final int flag, final int page) {
        HttpUtil.getInstance().getUserList(getContext(),"{\"flag\":"+flag+",\"page\":"+page+"}",new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // The null check covers a reply that arrives after unbind has cleared the bound
                // views.
                if(refreshLayout!=null){
                    refreshLayout.setRefreshing(false);
                }
                try {
                    // A reply that fails retIs0 only stops the spinner, and a JSONException only
                    // prints a stack trace.
                    if(JSONUtil.retIs0(response.body())){
                        LogUtil.getInstance().i("get_user_lis",response.body());
                        if (flag==2){


                            userList=UserList.objectFromData(response.body());
                            Log.d("Has_more",""+userList.getHas_more());
                            // has_more decides whether load-more stays armed (loadMoreComplete) or
                            // shows its end state (loadMoreEnd).
                            if(userList.getHas_more()){
                                userListAdapter.getLoadMoreModule().loadMoreComplete();
                            }else{
                                userListAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // setEmptyView is called for any empty page, including a later page
                            // that follows earlier non-empty ones.
                            if(userList.getList().size()==0){
                                userListAdapter.setEmptyView(getEmptyDataView(flag));
                            }

                            // Page 1, from the first load or a refresh, replaces the list; later
                            // pages are appended.
                            if (page==1){
                                userListAdapter.setList(userList.getList());
                            }else{
                                userListAdapter.addData(userList.getList());
                            }
                            userListAdapter.notifyDataSetChanged();
                        }else{
                            // Every flag other than 2 is parsed as GadBean and goes through the
                            // same steps on UserListTAdapter.
                            gadBean=GadBean.objectFromData(response.body());
                            Log.d("Has_more",""+gadBean.getHas_more());
                            if(gadBean.getHas_more()){
                                userListTAdapter.getLoadMoreModule().loadMoreComplete();
                            }else{
                                userListTAdapter.getLoadMoreModule().loadMoreEnd();
                            }

                            if(gadBean.getList().size()==0){
                                userListTAdapter.setEmptyView(getEmptyDataView(flag));
                            }

                            if (page==1){
                                userListTAdapter.setList(gadBean.getList());
                            }else{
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
                ToastUtils.showText("服务器异常，请稍后再试。");
                if(refreshLayout!=null){
                    refreshLayout.setRefreshing(false);
                }
                // A first-page failure only stops the spinner. For a later page, the counter is
                // stepped back only if no other request has moved it since. For example, page 3
                // fails while page is still 3, so page becomes 2 and the next onLoadMore asks for
                // 3 again.
                if(page>1){
                    if(FollowFragment.this.page==page){
                        FollowFragment.this.page=page-1;
                    }
                    if(flag==2){
                        userListAdapter.getLoadMoreModule().loadMoreFail();
                    }else{
                        userListTAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            }
        });

    }

    @Override
    protected void initListener() {
        // Takes the same flag branch as init so that listeners attach only to the adapter that
        // exists.
        if(flag==2){
            userListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A tap less than 1000 ms after the last accepted tap is ignored;
                    // lastClickTime is not declared in this class.
                    long iniTime = Calendar.getInstance().getTimeInMillis();
                    // 需要点击间隔
                    if (iniTime - lastClickTime < 1000L) {
                        return;
                    }
                    lastClickTime = iniTime;
                    // With the "specialuser" preference set, the tap opens that user's homepage.
                    // Otherwise ScVideoActivity gets the whole loaded list and the tapped index.
                    if (SharedPreUtil.getBoolean(getActivity(),"specialuser")){
                        jumpToHomepage(userListAdapter.getData().get(position).getUid(),getArguments().getInt("myid"));
                    }else {
                        Intent intent=new Intent(getActivity(), ScVideoActivity.class);
                        intent.putExtra("initPos",position);
                        intent.putExtra("userlist", (Serializable) userListAdapter.getData());
                        startActivity(intent);
                    }
                }
            });
            userListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The counter is incremented before the request so that onError can roll it
                    // back if this page fails.
                    page++;
                    get_user_lis(flag,page);
                }
            });
        }else {
            userListTAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page++;
                    get_user_lis(flag,page);
                }
            });
            userListTAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    jumpToHomepage(userListTAdapter.getData().get(position).getUid(),getArguments().getInt("myid"));
                }
            });
            // Child clicks are delivered only for these registered view ids.
            userListTAdapter.addChildClickViewIds(R.id.liaota,R.id.siliao,R.id.avatar);
            userListTAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    long iniTime = Calendar.getInstance().getTimeInMillis();
                    // 点击间隔
                    if (iniTime - lastClickTime < 1000L) {
                        return;
                    }
                    lastClickTime = iniTime;
                    // Dispatches on the tapped view: avatar opens the homepage, liaota calls
                    // FlirtTa, and siliao opens ChatActivity with isxitong 0.
                    int id = view.getId();
                    if (id == R.id.avatar) {
                        jumpToHomepage(userListTAdapter.getData().get(position).getUid(),getArguments().getInt("myid"));
                    } else if (id == R.id.liaota) {
                        FlirtTa(position,userListTAdapter.getData().get(position).getUid());
                    } else if (id == R.id.siliao) {
                        Intent intent=new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("sendid",userListTAdapter.getData().get(position).getUid());
                        intent.putExtra("isxitong",0);
                        startActivity(intent);
                    }

                }
            });

        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler replace the list instead of
                // appending to it.
                page=1;
                get_user_lis(flag,page);
            }
        });


    }
    /**
     * Branches on the stored user's sex. For 1 it posts to_uid to the server and sets is_msg to 1
     * on the row when the call succeeds; for any other value it opens a chat with touid directly.
     * It assumes a "userinfo" object is stored in preferences.
     */
    private void FlirtTa(int position,int touid) {
        UserInfo userInfo=SharedPreUtil.getObject(getActivity(),"userinfo", UserInfo.class);
        if(userInfo.getSex()==1){
            HttpUtil.getInstance().FlirtTa(getActivity(),"{\"to_uid\":"+touid+"}",new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {

                        if(JSONUtil.retIs0(response.body())){

                            userListTAdapter.getData().get(position).setIs_msg(1);
                            userListTAdapter.notifyDataSetChanged();

                        }else {
                            // On a non-zero result, the ok code picks the follow-up: 30 or 40 call
                            // toReal with tips, title and the code, 50 calls toUpdate, and any
                            // other code is ignored.
                            JSONObject jsonObject=new JSONObject(response.body());
                            int ok=jsonObject.getInt("ok");

                            if(ok==30||ok==40){

                                toReal(jsonObject.getString("tips"),jsonObject.getString("title"),ok);

                            }else if(ok==50){
                                toUpdate(jsonObject.getString("tips"),jsonObject.getString("title"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            Intent intent=new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("sendid",touid);
            intent.putExtra("isxitong",0);
            startActivity(intent);
        }
    }
    /**
     * Inflates the empty-state view with recyclerview as parent for layout params but without
     * attaching it. Flag 1 gets the no-follows text, flags 2 to 4 the no-data text, and any other
     * flag keeps the layout's own text.
     */
    private View getEmptyDataView(int flag) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView tips=itemView.findViewById(R.id.body);

        switch (flag){
            case 1:
                tips.setText("暂时还没有关注");
                break;
            case 2:
            case 3:
            case 4:
                tips.setText("暂时还没有数据");
                break;
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return itemView;
    }



}
