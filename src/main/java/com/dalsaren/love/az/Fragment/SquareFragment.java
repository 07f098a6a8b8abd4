/*
 * Shows a scrolling feed of posts in a RecyclerView and lets the user act on each one. The "type"
 * argument picks the source: 0 and 1 load pages from getDynamicList with pull-to-refresh and
 * load-more, and 2 loads one user's posts by "look_uid". Server replies are parsed with Gson into
 * Dynamic, then either replace the adapter list (page 1) or are appended to it. Item clicks open
 * details, chat, report or delete, like a post, or start a flirt request. Results come back
 * through onActivityResult, and for type 1 through the Callback hook, and are patched into the
 * adapter's data in place.
 */
package com.dalsaren.love.az.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.love.az.Activity.DynamicDetailsActivity;
import com.dalsaren.love.az.Activity.ReportActivity;
import com.dalsaren.love.az.Adapter.DynamicAdapter;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Bean.Dynamic;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.FabuCallback;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareFragment extends BaseFragment implements FabuCallback {
    /**
     * Adapter whose data list is the single copy of the loaded posts; every handler below reads
     * and changes items through getData() by adapter position.
     */
    DynamicAdapter dynamicAdapter;
    /**
     * Page to request next: 1 replaces the list, and higher values append to it. Load-more raises
     * it, refresh and Callback reset it to 1, and a failed load-more puts it back.
     */
    int page = 1;
    /**
     * Last parsed server response, kept in a field because the image click handler logs its list
     * size.
     */
    Dynamic dynamic ;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    private LDialog dialog;
    private AlertDialog alertDialog;
    /**
     * Post id and position held between more() and delete(); they live in fields because the
     * delete dialog is built once and its button cannot capture new parameters.
     */
    private int more_id,more_position;
    /**
     * Adapter position of the post whose details screen was opened, so onActivityResult knows
     * which item to patch.
     */
    int itemclick_position=0;
    /**
     * Current user's id, compared against a post's uid to choose between deleting and reporting.
     */
    int myid=0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen is launched with request code 1; a result code of 200 means it
        // sent back the counts that changed.
        if (requestCode ==1&&resultCode==200) {
            int comment_num = data.getIntExtra("comment_num", 0);
            int like_num = data.getIntExtra("like_num", 0);
            // The extras are deltas added to the stored counts, so 5 comments plus a returned
            // comment_num of 2 gives 7.
            dynamicAdapter.getData().get(itemclick_position).setComment_num(dynamicAdapter.getData().get(itemclick_position).getComment_num() + comment_num);
            dynamicAdapter.getData().get(itemclick_position).setLike_num(dynamicAdapter.getData().get(itemclick_position).getLike_num() + like_num);
            // A positive like delta means the user liked the post on the details screen, so the
            // liked flag is set here as well.
            if (like_num>0){
                dynamicAdapter.getData().get(itemclick_position).setIs_like(1);
            }
            dynamicAdapter.notifyItemChanged(itemclick_position);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.hot_fragment;
    }

    @Override
    protected void init() {
        // Bottom sheet created once and reused by every more() call; its child views are looked up
        // again each time it is shown.
        dialog = LDialog.newInstance(getActivity(), R.layout.layout_bottom_up);
        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1);
    }

    @Override
    protected void initListener() {
        // Only the type 1 feed registers for the publish callback, so only that feed reloads when
        // Callback fires.
        if (getArguments().getInt("type")==1)
        SuccessMessage.getInstance().setFabuCallback(this);
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dynamicAdapter = new DynamicAdapter(getContext());
        recyclerview.setAdapter(dynamicAdapter);
        myid=getArguments().getInt("myid");
        // Types 0 and 1 get paging and pull-to-refresh; the spinner is turned on by hand for the
        // first load, because no swipe gesture started it.
        if (getArguments().getInt("type")<2) {
            refreshLayout.setRefreshing(true);
            getDynamicList(page);
            dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page number is raised before the request; a failed request lowers it
                    // again in onError.
                    page++;
                    getDynamicList(page);
                }
            });
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    getDynamicList(page);
                }
            });
        }else if (getArguments().getInt("type")==2){
            // Type 2 turns swipe-to-refresh off and never sets a load-more listener, so page stays
            // 1 and each reply replaces the list.
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
            dynamicAdapter.setType(2);
            DynamicListByUid();
        }

        // Only child views registered here send clicks to the listener below, so a new clickable
        // view in the item layout must be added to this list.
        dynamicAdapter.addChildClickViewIds(R.id.item, R.id.zaniconll, R.id.commentll, R.id.moer, R.id.sixin, R.id.image,R.id.liaota);
        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                long timeMillis = Calendar.getInstance().getTimeInMillis();
                // Any click within 1000 ms of the last accepted one is dropped, across all items
                // and buttons alike.
                if (timeMillis - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = timeMillis;
                switch (view.getId()){
                    case R.id.item:
                    case R.id.commentll:
                        // The position is stored before launching, because onActivityResult
                        // receives no position of its own.
                        itemclick_position=position;
                        Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                        intent.putExtra("dyid", dynamicAdapter.getData().get(position).getId());
                        intent.putExtra("myid",getArguments().getInt("myid"));
                        startActivityForResult(intent,1);
                        break;
                    case R.id.moer:
                        more(dynamicAdapter.getData().get(position).getId(), dynamicAdapter.getData().get(position).getUid(), position);
                        break;
                    case R.id.liaota:
                        // The position's private-message view is passed along so FlirtTa can show
                        // it once the request succeeds.
                        FlirtTa(view,adapter.getViewByPosition(position, R.id.sixin),dynamicAdapter.getData().get(position).getUid(),position);
                        break;
                    case R.id.sixin:
                        jumpChat(dynamicAdapter.getData().get(position).getUid());
                        break;
                    case R.id.zaniconll:
                        LikeDynamic(dynamicAdapter.getData().get(position).getId(), position);
                        break;
                    case R.id.image:
                        Log.d("image","listsize:"+dynamic.getList().size()+",position:"+position);
                        jumpToHomepage(dynamicAdapter.getData().get(position).getUid(),getArguments().getInt("myid"));
                        break;
                }
            }
        });
    }

    private void more(int id, int uid, int position) {
        // The sheet is shown before it is configured; its label, hidden row and listeners are
        // reset on every call, so an earlier post's settings never carry over.
        dialog.show();
        ImmersionBar.with(getActivity(),dialog).navigationBarColor(R.color.white).init();
        TextView shangb = dialog.getView(R.id.shangb);
        // The same button deletes the user's own post and reports anyone else's, and its label is
        // chosen to match.
        if (uid==myid){
            shangb.setText("删除");
        }else{
            shangb.setText("举报");
        }
        LinearLayout laheill = dialog.getView(R.id.laheill);
        laheill.setVisibility(View.GONE);
        Button cancel = dialog.getView(R.id.btn_cancel_dialog);
        // When the navigation bar height is above 0, the cancel button gets a top margin of 50.
        if (ImmersionBar.getNavigationBarHeight(this) > 0) {//底部虚拟导航键状态，0，没有导航键
            ViewCalculateUtil.setViewLinearLayoutParam(cancel, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0, 50, 0, 0);
        }
        cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        shangb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (uid==myid){
                    more_id = id;
                    more_position = position;
                    // The id and position are saved first because showDelete's confirm button
                    // reads them only later, through delete().
                    showDelete();
                    dialog.dismiss();
                }else{
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra("touid", uid);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
    }
    private void showDelete() {
        // The confirmation dialog is built on first use and kept; its confirm action always calls
        // delete(), which reads the current more_id and more_position.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getActivity()).setTitle("提示")
                    .setMessage("是否确认删除")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            delete();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
        }
        if (alertDialog != null && !alertDialog.isShowing() ) {
            // Buttons can only be styled after show(), because AlertDialog creates them when it is
            // first shown.
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));     //也可以通过button，直接调用到按钮，进行修改属性
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));     //也可以通过button，直接调用到按钮，进行修改属性
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    private void delete() {
        // Sends the id as a small JSON body, so id 42 becomes {"id":42}.
        HttpUtil.getInstance().DelDynamic("{\"id\":" + more_id + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The item is removed only when the server reports success; on failure the
                    // list stays as it was.
                    if (JSONUtil.retIs0(response.body())) {
                        dynamicAdapter.getData().remove(more_position);
                        dynamicAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void FlirtTa(View view,View sixin, int uid, int position) {
        // The user's sex is read from the stored "userinfo" object. When it is 1, the flirt
        // request goes to the server first; any other value opens the chat directly.
        if (((UserInfo) SharedPreUtil.getObject(getActivity(), "userinfo", UserInfo.class)).getSex()==1) {
            HttpUtil.getInstance().FlirtTa(getActivity(), "{\"to_uid\":" + uid + "}", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (JSONUtil.retIs0(response.body())) {
                            // On success, is_msg is set on the model so a rebind shows the same
                            // state, and the two views are swapped at once.
                            dynamicAdapter.getData().get(position).setIs_msg(1);
                            view.setVisibility(View.INVISIBLE);
                            sixin.setVisibility(View.VISIBLE);
                        }else{
                            JSONObject jsonObject = new JSONObject(response.body());

                            int ok=jsonObject.getInt("ok");
                            // Codes 30 and 40 go to toReal and code 50 goes to toUpdate, each
                            // passed the reply's tips and title; any other code does nothing.
                            if (ok==30||ok==40){
                                toReal(jsonObject.getString("tips"),jsonObject.getString("title"),ok);
                            }else if (ok==50){
                                toUpdate(jsonObject.getString("tips"),jsonObject.getString("title"));

                            }
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        }else{
            jumpChat(uid);
        }
    }

    private void DynamicListByUid() {
        // The profile's user id comes from the "look_uid" argument, so 7 sends {"look_uid":7}.
        HttpUtil.getInstance().DynamicListByUid(getContext(),"{\"look_uid\":"+getArguments().getInt("look_uid")+"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        dynamic = new Gson().fromJson(response.body(), Dynamic.class);
                        // An empty reply installs the type 2 empty view; the list is still
                        // replaced below, so old items are cleared.
                        if (dynamic.getList().size()==0){
                            dynamicAdapter.setEmptyView(getEmptyDataView(2));
                        }
                        // has_more decides whether load-more stays open (loadMoreComplete) or
                        // shows the end state (loadMoreEnd).
                        if (dynamic.isHas_more()) {
                            dynamicAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        if (page == 1) {
                            dynamicAdapter.setList(dynamic.getList());
                        } else {
                            dynamicAdapter.addData(dynamic.getList());
                        }
                        dynamicAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The request always sends flag "add", so this path only adds likes; the count is raised
     * locally rather than refetched.
     */
    public void LikeDynamic(int dynamicId, int position) {
        HttpUtil.getInstance().LikeDynamic(getContext(),"{\"dynamic_id\":" + dynamicId + ",\"flag\":\"add\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        dynamicAdapter.getData().get(position).setIs_like(1);
                        dynamicAdapter.getData().get(position).setLike_num(dynamicAdapter.getData().get(position).getLike_num() + 1);
                        // getViewByPosition returns null for rows that are off screen, so those
                        // views are skipped; the updated model is drawn when the row binds again.
                        ImageView zanicon = (ImageView) dynamicAdapter.getViewByPosition(position, R.id.zanicon);
                        if (zanicon != null) zanicon.setImageResource(R.mipmap.unzanicon);
                        TextView zannum = (TextView) dynamicAdapter.getViewByPosition(position, R.id.zannum);
                        if (zannum != null) zannum.setText(dynamicAdapter.getData().get(position).getLike_num() + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void jumpChat(int uid) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("sendid", uid);
        // Opens the chat with the post's author as "sendid" and with "isxitong" set to 0.
        intent.putExtra("isxitong", 0);
        startActivity(intent);
    }

    public void getDynamicList(int page) {
        // Type 0 sends flag "1" and any other type sends flag "0"; for example type 1 with page 3
        // sends {"flag":"0","page":3}.
        HttpUtil.getInstance().getDynamicList(getContext(),"{\"flag\":\"" + (getArguments().getInt("type")==0 ? 1 : 0) + "\",\"page\":"+page+"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh layout is checked for null because the reply can arrive after the
                // view has been unbound.
                if (refreshLayout!=null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("getDynamicList",response.body());
                        dynamic = new Gson().fromJson(response.body(), Dynamic.class);
                        Log.d("getDynamicListSize",""+dynamic.getList().size());
                        // The empty view is chosen by type, so type 0 and type 1 show different
                        // texts.
                        if (dynamic.getList().size()==0){
                            dynamicAdapter.setEmptyView(getEmptyDataView(getArguments().getInt("type")));
                        }
                        if (dynamic.isHas_more()) {
                            dynamicAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        // This compares the page parameter captured for this request, not the
                        // field, so a refresh that starts while a load-more is still pending
                        // cannot be mixed up with it.
                        if (page == 1) {
                            dynamicAdapter.setList(dynamic.getList());
                        } else {
                            dynamicAdapter.addData(dynamic.getList());
                        }
                        dynamicAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.getInstance().i("getDynamicList",""+response.body());
            }
            @Override
            public void onError(Response<String> response) {
                // An error response stops the spinner and shows a toast. A failed load-more steps
                // "page" back and marks load-more as failed; the list is left as it was.
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                if (refreshLayout!=null) {
                    refreshLayout.setRefreshing(false);
                }
                if (page > 1) {
                    // The parameter hides the field, so the field is written through
                    // SquareFragment.this; if page 3 fails, the field goes back to 2 and the next
                    // load-more asks for 3 again.
                    SquareFragment.this.page = page - 1;
                    dynamicAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
    private View getEmptyDataView(int type) {
        // Inflated against the RecyclerView without attaching it, so the adapter can install it as
        // its empty view.
        View exitView = (View) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        TextView body = (TextView) exitView.findViewById(R.id.body);
        // Types 0, 1 and 2 each set their own text; any other value keeps the layout's default
        // text.
        switch (type){
            case 0:
                body.setText("暂时还没有关注动态");
                break;
            case 1:
                body.setText("暂时还没有广场动态");
                break;
            case 2:
                body.setText("暂时还没有动态");
                break;
        }
        exitView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // consumes clicks on the empty view
            }
        });
        return exitView;
    }
    @Override
    public void Callback() {
        page = 1;
        getDynamicList(page);
    }
}
