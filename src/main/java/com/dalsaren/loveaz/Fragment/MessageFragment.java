/*
 * Lists the current user's conversations, stored locally as MsgIndexTable rows through LitePal and
 * ordered newest first by mtime. init registers the fragment with the SuccessMessage singleton as
 * both ChatMessage and UpData, so outside events can call UpData to reload the list. onResume and
 * UpData reload from the database only while isVisibleToUser is true. Swipe-refresh sends every
 * chat id to the server and writes the returned nickname and avatar into the database through
 * DBUtils, then reloads. The user comes from the "userinfo" preference object, and every query
 * filters on its uid.
 */
package com.dalsaren.loveaz.Fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Adapter.MessageListAdapter;
import com.dalsaren.loveaz.Base.BaseFragment;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.DB.MsgIndexTable;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.ChatMessage;
import com.dalsaren.loveaz.Util.DBUtils;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.SuccessMessage;
import com.dalsaren.loveaz.Util.UpData;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class MessageFragment extends BaseFragment implements ChatMessage, UpData {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    MessageListAdapter mlAdapter;
    /**
     * Refilled in place by getData and refresh, so the instance handed to MessageListAdapter in
     * init is kept.
     */
    List<MsgIndexTable> msgList = new ArrayList<>();
    int msgListSize = 0;
    MsgIndexTable msgIndexTable;
    /**
     * getData runs from onResume and UpData only while this is true.
     */
    public boolean isVisibleToUser = true;

    private Handler handler = new Handler();
    private UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.hot_fragment;
    }

    @Override
    protected void init() {
        SuccessMessage.getInstance().setChatMessage(this);
        SuccessMessage.getInstance().setUpData(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recyclerview.setLayoutManager(linearLayoutManager);
        // Needs a stored "userinfo" object; its uid scopes every database query and update in this
        // class.
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        msgList = LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").find(MsgIndexTable.class);
        mlAdapter = new MessageListAdapter(getContext(), msgList, userInfo.getUid());
        // The empty view is installed only when the first query returns no rows.
        if (msgList.size() == 0) {
            mlAdapter.setEmptyView(getEmptyDataView());
        }
        recyclerview.setAdapter(mlAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                long aaa = Calendar.getInstance().getTimeInMillis();
                if (aaa - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = aaa;

                // Clears the unread count in memory, in the database and through SuccessMessage
                // before opening the chat, so the list already shows the conversation as read.
                msgList.get(position).setUnread(0);
                mlAdapter.notifyDataSetChanged();
                DBUtils.UpDateRead(true, msgList.get(position).getChat_id(), userInfo.getUid());
                SuccessMessage.getInstance().NoUnRead();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("sendid", msgList.get(position).getChat_id());
                int isxitong=0;
                // isxitong is 1 when the chat id equals the stored "xitongid", 2 when it equals
                // "kefuid", and 0 otherwise; if both stored ids match, the first test wins and
                // gives 1.
                if(msgList.get(position).getChat_id()==SharedPreUtil.getInt(getContext(),"xitongid")){
                    isxitong=1;
                }else if(msgList.get(position).getChat_id()==SharedPreUtil.getInt(getContext(),"kefuid")){
                    isxitong=2;
                }
                intent.putExtra("isxitong",isxitong);
                getActivity().startActivity(intent);
            }

        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads local rows and starts the server request; onFinish hides the spinner
                // again.
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });

    }

    @Override
    public void onSuccess(String str) {
        Log.d("消息列表:", "" + str);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("messagehide", "resume");
        // Reloads from the database each time the fragment resumes, which picks up changes made
        // while another screen was open.
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Rereads all rows for this user, newest first, then notifies the adapter and stops any
     * running spinner.
     */
    public void getData() {
        msgList.clear();
        msgList.addAll(LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").find(MsgIndexTable.class));
        if (msgList.size() == 0) {
            mlAdapter.setEmptyView(getEmptyDataView());
        }
        if (mlAdapter != null) {
            mlAdapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Callback from SuccessMessage, so outside events reload the list under the same visibility
     * rule as onResume.
     */
    @Override
    public void UpData() {
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Builds {"uids":[...]} from the current rows, for example chat ids 12 and 7 give
     * {"uids":[12,7]}. The server's reply is used to update each stored name and avatar.
     */
    private void refresh() {
        msgList.clear();
        msgList.addAll(LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").find(MsgIndexTable.class));
        String send = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (MsgIndexTable index : msgList) {
                jsonArray.put(index.getChat_id());
            }
            JSONObject json = new JSONObject();
            json.put("uids", jsonArray);
            send = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance().getUsersList(getContext(), send, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("getUserList", response.body());
                        // The reply keys each user as "user_" plus the id, for example "user_12";
                        // a missing key throws JSONException, which ends the loop and skips the
                        // reload.
                        JSONObject userlist = new JSONObject(response.body()).getJSONObject("user_list");
                        for (MsgIndexTable i : msgList) {
                            JSONObject user = userlist.getJSONObject("user_" + i.getChat_id());
                            DBUtils.UpDateInfo(user.getString("nickname"), user.getString("avatar"), i.getChat_id(), userInfo.getUid());
                        }
                        // Rereads the rows after the updates so the adapter shows the new
                        // nicknames and avatars.
                        msgList.clear();
                        msgList.addAll(LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").find(MsgIndexTable.class));
                        if (msgList.size() == 0) {
                            mlAdapter.setEmptyView(getEmptyDataView());
                        }
                        if (mlAdapter != null) {
                            mlAdapter.notifyDataSetChanged();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }


    private View getEmptyDataView() {

        // Inflates with recyclerview as the parent only for layout params; the adapter attaches
        // the view itself.
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView mTitle = notDataView.findViewById(R.id.body);
        mTitle.setText("暂时还没有消息记录");
        notDataView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return notDataView;
    }

}
