/*
 * Shows the signed-in user's chat list, one row per chat, read newest first in pages of pages_num
 * rows from the local MsgIndexTable store through LitePal. Queries run on plain background threads
 * and hand their results to the UI thread, which rewrites msgList, the list the adapter was built
 * on. init() does the first load and attaches the adapter. onResume() and the UpData() callback
 * call getData(), which also deletes older duplicate rows. Swipe-to-refresh calls refresh() and
 * scrolling to the end calls getmore(); when rows are found, both post their chat ids to the
 * server to update stored nicknames and avatars. offset is the paging cursor all of these methods
 * move.
 */
package com.dalsaren.love.az.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.love.az.Adapter.MessageListAdapter;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.DB.MsgIndexTable;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.ChatMessage;
import com.dalsaren.love.az.Util.DBUtils;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.MyLinearLayoutManager;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.UpData;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements ChatMessage and UpData so SuccessMessage can call back into this fragment; init()
 * registers this instance for both.
 */
public class MessageFragment extends BaseFragment implements ChatMessage, UpData {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    MessageListAdapter mlAdapter;
    /**
     * Holds the page last read by getmore(); its server callback reads this field rather than a
     * local copy.
     */
    List<MsgIndexTable> morelist;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The adapter keeps this exact list, so every update clears and refills it in place and then
     * notifies the adapter, instead of assigning a new list.
     */
    List<MsgIndexTable> msgList = new ArrayList<>();
    int msgListSize = 0;
    MsgIndexTable msgIndexTable;
    public boolean isVisibleToUser = true;
    private Handler handler = new Handler();
    /**
     * Counts database rows, not displayed rows. getmore() adds pages_num to it, refresh() resets it
     * to 0, and getData() sets it so the next getmore() reads the rows after those it kept.
     */
    private int offset = 0;//数据偏移量
    /**
     * Page size for every query; a query returning fewer rows than this marks the end of paging.
     */
    private int pages_num = 20;//每页数量
    private AlertDialog alertDialog;
    /**
     * Set by a long press and read only when the delete dialog's confirm button is pressed.
     */
    private int del_position = 0;
    private UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.hot_fragment;
    }

    @Override
    protected void init() {
        SuccessMessage.getInstance().setChatMessage(this);
        SuccessMessage.getInstance().setUpData(this);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // The uid from the stored "userinfo" object filters every query, so this must be read
        // before the first load starts.
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        mlAdapter = new MessageListAdapter(getContext(), msgList, userInfo.getUid(),userInfo.getSex());
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Runs off the UI thread: this user's rows, newest mtime first, at most pages_num
                // rows starting at offset, which is 0 on this first load.
                List<MsgIndexTable> alllist = LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").limit(pages_num).offset(offset).find(MsgIndexTable.class);//采用偏移数来分页加载

                // keep only the newest entry per chat
                List<Integer> chat_ids = new ArrayList<>();
                List<MsgIndexTable> msgIndexTableList = new ArrayList<>();
                // Rows arrive newest first, so the first row seen for a chat is its newest; chat
                // ids 7, 3, 7, 5 keep the rows for 7, 3 and 5.
                for (MsgIndexTable msgIndexTable : alllist) {
                    if (chat_ids.indexOf(msgIndexTable.getChat_id()) == -1) {
                        chat_ids.add(msgIndexTable.getChat_id());
                        msgIndexTableList.add(msgIndexTable);
                    }
                }
                // List and adapter changes must happen on the UI thread, so the filtered page is
                // posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msgList.clear();
                        msgList.addAll(msgIndexTableList);
                        mlAdapter.notifyDataSetChanged();
                        // This size is taken before de-duplication, so only a short page ends
                        // paging.
                        if (alllist.size() < pages_num) {
                            mlAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mlAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (msgList.size() == 0) {
                            mlAdapter.setEmptyView(getEmptyDataView());
                        }
                        // The adapter is attached only here, after the first page is ready, so the
                        // list stays without an adapter until this load ends.
                        recyclerview.setAdapter(mlAdapter);
                    }
                });
            }
        })
                .start();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mlAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A click less than 1000 ms after the previous accepted click is ignored;
                // onResume() resets lastClickTime so returning to this screen never blocks the
                // first tap.
                long    currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                // Guards against a position past the end, e.g. when a reload shrank msgList
                // between layout and click.
                if(msgList.size() <position+1){
                    return;
                }


                // Clears the unread count in the row, in the database and through SuccessMessage
                // before the chat opens.
                msgList.get(position).setUnread(0);
                mlAdapter.notifyDataSetChanged();
                DBUtils.UpDateRead(true,msgList.get(position).getChat_id(),userInfo.getUid());
                SuccessMessage.getInstance().NoUnRead();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("sendid", msgList.get(position).getChat_id());
                int isxitong = 0;
                int xitongid = SharedPreUtil.getInt(getContext(), "xitongid");

                int chatid = msgList.get(position).getChat_id();
                // isxitong is 1 when chatid falls in the ten ids starting at the stored "xitongid"
                // (with xitongid 1000, ids 1000 to 1009), 2 when it equals the stored "kefuid",
                // otherwise 0.
                if (chatid >= xitongid && chatid < (xitongid+10)) {
                    isxitong = 1;
                }else if(chatid == SharedPreUtil.getInt(getContext(),"kefuid")){
                    isxitong = 2;
                }
                intent.putExtra("username", msgList.get(position).getNickname());
                intent.putExtra("isxitong", isxitong);
                getActivity().startActivity(intent);
            }
        });
        mlAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                if(msgList.size() <position+1){
                    return true;
                }
                // The dialog reads this when confirmed, so it always acts on the latest
                // long-pressed row.
                del_position = position;

                showDelete();
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });
        mlAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getmore();
            }
        });

    }

    @Override
    public void onSuccess(String response) {
        Log.d("消息列表:", "" + response);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Without this reset, a tap made within a second of the last one before leaving would be
        // dropped.
        lastClickTime = 0;
        Log.d("messagehide","resume");
        // isVisibleToUser is public and starts true; loads run only while it stays true.
        if(isVisibleToUser){
            getData();
        }
    }

    public void getData() {

        // Each reload starts paging from the top again.
        offset = 0;

        // The fragment may already be detached when this is called from a callback, and the
        // preferences need a context.
        if(getContext() == null){
            return;
        }
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Same first-page query as init(): this user's rows, newest first, at most
                // pages_num.
                List<MsgIndexTable> alllist = LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").limit(pages_num).offset(offset).find(MsgIndexTable.class);//采用偏移数来分页加载

                // keep the newest entry per chat, delete older duplicates
                List<Integer> chat_ids = new ArrayList<>();
                List<MsgIndexTable> msgIndexTableList = new ArrayList<>();
                int del_id;
                for (MsgIndexTable msgIndexTable : alllist) {
                    if (chat_ids.indexOf(msgIndexTable.getChat_id()) == -1) {
                        chat_ids.add(msgIndexTable.getChat_id());
                        msgIndexTableList.add(msgIndexTable);
                    } else {
                        // Unlike init(), older rows of an already-seen chat are removed from the
                        // database, on this worker thread, so later pages no longer contain them.
                        del_id = msgIndexTable.getId();
                        LitePal.delete(MsgIndexTable.class, del_id);
                    }
                }
                // The fragment may have been detached while the query ran; returning then skips
                // the UI update.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The offset set below is negative until getmore() adds pages_num: with 20 rows
                // read and 3 older duplicates deleted, 17 are kept, offset becomes -3, and
                // getmore() then reads from row 17, the first row after those kept.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deleted rows moved later rows up, so the next page starts after the kept rows.
                        offset = msgIndexTableList.size() - pages_num;
                        msgList.clear();
                        msgList.addAll(msgIndexTableList);
                        if (alllist.size() < pages_num) {
                            mlAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mlAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (msgList.size() == 0) {
                            mlAdapter.setEmptyView(getEmptyDataView());
                        }
                        if (mlAdapter != null) {
                            mlAdapter.notifyDataSetChanged();
                        }

                        // refreshLayout is null once the view binding has been cleared.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }


                    }
                });
            }
        }).start();
    }


    @Override
    public void UpData() {

        // Called by SuccessMessage after this fragment registered in init(); it reloads only while
        // the list is visible.
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * Reloads the first page with one row per chat. It then asks the server for the current
     * nickname and avatar of each chat partner.
     */
    private void refresh() {
        // Paging restarts at the first page; later getmore() calls count from here.
        offset = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MsgIndexTable> alllist = LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").limit(pages_num).offset(offset).find(MsgIndexTable.class);//采用偏移数来分页加载

                JSONArray uids = null;
                JSONObject uid = null;
                String postdata = "";
                // An empty page needs no server call: paging is ended and the spinner stopped on
                // the UI thread.
                if (alllist.size() > 0) {
                    try {
                        // Builds a body such as {"uids":[7,3,7]} from every row's chat id,
                        // duplicates included.
                        uids = new JSONArray();
                        for (MsgIndexTable msgIndexTable : alllist) {
                            uids.put(msgIndexTable.getChat_id());
                        }
                        uid = new JSONObject();
                        uid.put("uids", uids);
                        postdata = uid.toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpUtil.getInstance().getUsersList(getContext(), postdata, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Profiles are applied only when JSONUtil.retIs0 accepts the body;
                                // otherwise the page is shown as read.
                                if (JSONUtil.retIs0(response.body())) {
                                    Log.d("getUserList", response.body());
                                    JSONObject responseData = new JSONObject(response.body());
                                    JSONObject userlistdata = responseData.getJSONObject("user_list");
                                    for (MsgIndexTable msgIndexTable : alllist
                                    ) {
                                        // The profile for chat 42 is expected under "user_42";
                                        // getJSONObject throws when it is missing, which ends the
                                        // loop, stops the spinner and still shows the page through
                                        // finally.
                                        JSONObject userdata = userlistdata.getJSONObject("user_" + msgIndexTable.getChat_id());
                                        // The row and the database are written only when the
                                        // nickname or avatar differs from what is stored.
                                        if (!userdata.getString("nickname").equals(msgIndexTable.getNickname()) || !userdata.getString("avatar").equals(msgIndexTable.getAvatar())) {
                                            msgIndexTable.setNickname(userdata.getString("nickname"));
                                            msgIndexTable.setAvatar(userdata.getString("avatar"));
                                            DBUtils.UpDateInfo(userdata.getString("nickname"), userdata.getString("avatar"), msgIndexTable.getChat_id(), userInfo.getUid());
                                        }

                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            } finally {
                                // Runs after success, a rejected reply or a JSON failure alike, so
                                // the spinner always stops and the page is always shown.
                                showRefreshed(alllist);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network failure still shows the local page, with stored nicknames
                            // and avatars.
                            showRefreshed(alllist);
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mlAdapter.getLoadMoreModule().loadMoreEnd();

                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }
            }
        }).start();

    }


    private void getmore() {
        // The cursor moves before the query; both failure paths below move it back so the same
        // page is read again.
        offset = offset + pages_num;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored in the field morelist, which the server callback reads.
                morelist = LitePal.where("userid == ?", "" + userInfo.getUid()).order("mtime desc").limit(pages_num).offset(offset).find(MsgIndexTable.class);//采用偏移数来分页加载

                JSONArray uids = null;
                JSONObject uid = null;
                String postdata = "";

                // Only a non-empty page posts its chat ids; an empty one ends paging.
                if (morelist.size() > 0) {
                    try {
                        uids = new JSONArray();
                        for (MsgIndexTable msgIndexTable : morelist) {
                            uids.put(msgIndexTable.getChat_id());
                        }
                        uid = new JSONObject();
                        uid.put("uids", uids);
                        postdata = uid.toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpUtil.getInstance().getUsersList(getContext(), postdata, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                if (JSONUtil.retIs0(response.body())) {
                                    Log.d("getUserList", response.body());
                                    JSONObject responseData = new JSONObject(response.body());
                                    JSONObject userlistdata = responseData.getJSONObject("user_list");
                                    for (MsgIndexTable msgIndexTable : morelist
                                    ) {
                                        JSONObject userdata = userlistdata.getJSONObject("user_" + msgIndexTable.getChat_id());
                                        if (!userdata.getString("nickname").equals(msgIndexTable.getNickname()) || !userdata.getString("avatar").equals(msgIndexTable.getAvatar())) {
                                            msgIndexTable.setNickname(userdata.getString("nickname"));
                                            msgIndexTable.setAvatar(userdata.getString("avatar"));
                                            DBUtils.UpDateInfo(userdata.getString("nickname"), userdata.getString("avatar"), msgIndexTable.getChat_id(), userInfo.getUid());
                                        }

                                    }
                                    // Rows for chats already listed are skipped, so a chat whose
                                    // older rows fall on a later page is not listed twice.
                                    addNewChats(morelist);
                                    if (morelist.size() < pages_num) {
                                        mlAdapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        mlAdapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    if (msgList.size() == 0) {
                                        mlAdapter.setEmptyView(getEmptyDataView());
                                    }
                                    if (mlAdapter != null) {


                                        mlAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A rejected reply ends paging without adding rows, and offset
                                    // keeps the advanced value.
                                    mlAdapter.getLoadMoreModule().loadMoreEnd();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                // After a parse failure the offset is moved back and loading
                                // marked complete, so the next scroll asks for the same page
                                // again.
                                offset = offset - pages_num;
                                mlAdapter.getLoadMoreModule().loadMoreComplete();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network error also moves the offset back; loadMoreFail() marks the
                            // load as failed.
                            offset = offset - pages_num;
                            mlAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mlAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Replaces the displayed rows with the freshly read page, also when the server call failed.
     */
    private void showRefreshed(List<MsgIndexTable> alllist) {
        if (mlAdapter != null) {
            msgList.clear();
            // msgList was just cleared, so addNewChats() keeps the newest row per chat; unlike
            // getData(), nothing is deleted from the database.
            addNewChats(alllist);

            mlAdapter.notifyDataSetChanged();
        }
        // Judged on the raw page size, before duplicates are dropped.
        if (alllist.size() < pages_num) {
            mlAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mlAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (msgList.size() == 0) {
            mlAdapter.setEmptyView(getEmptyDataView());
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Appends rows whose chat is not shown yet, keeping the first row met per chat.
     */
    private void addNewChats(List<MsgIndexTable> rows) {
        // Seeds the seen set with chats already shown; with 7 and 3 shown and rows for 3, 9 and 9,
        // only the first row for 9 is appended.
        List<Integer> chat_ids = new ArrayList<>();
        for (MsgIndexTable shown : msgList) {
            chat_ids.add(shown.getChat_id());
        }
        for (MsgIndexTable row : rows) {
            if (chat_ids.indexOf(row.getChat_id()) == -1) {
                chat_ids.add(row.getChat_id());
                msgList.add(row);
            }
        }
    }

    private View getEmptyDataView() {
        // recyclerview is passed only for layout parameters; the view is not attached to it here.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView textView = emptyView.findViewById(R.id.body);
        textView.setText("暂时还没有消息记录");
        // The click listener has an empty body, so tapping the empty view does nothing.
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        return emptyView;
    }

    private void showDelete() {
        // The dialog is built once and reused; its confirm button acts on del_position as it is
        // when pressed.
        if (alertDialog == null) {
            /**
             * 创建一个dialog弹出对话框
             */
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")//标题
                    .setMessage("是否确认删除")

                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // The list may have shrunk through a reload since the long press,
                            // leaving del_position out of range.
                            if (msgList.size() <= del_position) {
                                return;
                            }
                            if (mlAdapter != null) {

                                // Removes the database row by its id first, then the displayed
                                // row, so the deleted row stays gone after the next reload.
                                int del_id = msgList.get(del_position).getId();
                                LitePal.delete(MsgIndexTable.class, del_id);
                                msgList.remove(del_position);
                                mlAdapter.notifyDataSetChanged();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        // The buttons are styled after show(), since AlertDialog.getButton returns null before the
        // dialog is shown.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }


    }
}
