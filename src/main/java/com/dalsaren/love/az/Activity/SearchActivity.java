/*
 * Runs a user search screen. On start, initData makes one request that fills a horizontal row of
 * visited profiles and a three-column grid of suggested users; the hyh text and icon refetch that
 * grid alone. The keyboard's search action posts the typed keyword with the shared page counter,
 * and a page with results hides the body panel and shows the results frame, while swipe refresh
 * restarts at page 1 and load-more advances it. Every list tap passes a one-second lastClickTime
 * guard before it opens a homepage or toggles follow state, and a failed search steps page back so
 * the same page is asked for again.
 */
package com.dalsaren.love.az.Activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalsaren.love.az.Adapter.BrowseAdapter;
import com.dalsaren.love.az.Adapter.LikeAdapter;
import com.dalsaren.love.az.Adapter.SearchEndTAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.BrowseBean;
import com.dalsaren.love.az.Bean.LikeBean;
import com.dalsaren.love.az.Bean.SearchendBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.searchf)
    FrameLayout searchf;
    @BindView(R.id.searchrv)
    RecyclerView searchrv;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.body)
    LinearLayout body;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.nulltext)
    TextView nulltext;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.hyh)
    TextView hyh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lickrv)
    RecyclerView lickrv;
    /**
     * Current search page, starting at 1; refresh and a new keyboard search reset it to 1,
     * load-more increments it before requesting, and searchListFailed steps it back without going
     * below 1.
     */
    int page=1;
    SearchEndTAdapter searchEndTAdapter;
    BrowseAdapter browseAdapter;
    LikeAdapter likeAdapter;
    UserInfo userInfo;
    /**
     * Last parsed visit list; taps on the visited row read the uid from here by adapter position.
     */
    List<BrowseBean> browseBean=new ArrayList<>();
    /**
     * Last parsed suggested list; grid taps read the uid from it by position, and getLikeList
     * replaces it.
     */
    List<LikeBean> likeBean=new ArrayList<>();
    List<SearchendBean> searchendBeanList=new ArrayList<>();
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_search;
    }
    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // Logged-in user read from shared preferences under "userinfo"; its uid is the second
        // argument of every jumpToHomepage call.
        userInfo=(UserInfo) SharedPreUtil.getObject(SearchActivity.this,"userinfo",UserInfo.class);
        // Turns off long press on the search box, so the long-press text menu does not appear.
        edit.setLongClickable(false);
        // Keeps the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Adapters start with null data and are filled later by addData or setList in the network
        // callbacks.
        browseAdapter=new BrowseAdapter(SearchActivity.this,null);
        recyclerview.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.HORIZONTAL,false));
        recyclerview.setAdapter(browseAdapter);

        likeAdapter=new LikeAdapter(SearchActivity.this,null);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(SearchActivity.this,3);
        lickrv.setLayoutManager(gridLayoutManager);
        lickrv.setAdapter(likeAdapter);

        searchEndTAdapter=new SearchEndTAdapter(SearchActivity.this,null);
        searchrv.setAdapter(searchEndTAdapter);
        // Registers the follow button as a child view, so its taps reach the child click listener
        // rather than only the row click.
        searchEndTAdapter.addChildClickViewIds(R.id.follow);
        searchEndTAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                // Drops a tap less than 1000 ms after the last accepted one; taps at 5000 and 5600
                // ms keep only the first. The timestamp is shared by all list listeners, so a
                // follow tap also blocks a row tap in that second.
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                int id = view.getId();
                 if (id == R.id.follow) {
                    // is_focus 0 sends "add", any other value sends "del"; the position lets
                    // Follow flip that row once the server confirms.
                    Follow(((SearchendBean)adapter.getData().get(position)).getUid(),((SearchendBean)adapter.getData().get(position)).getIs_focus()==0?"add":"del",position);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                // Load-more stays off while the refresh request is out, so reaching the list end
                // cannot start a second page request at the same time; both the success and
                // failure paths turn it back on.
                searchEndTAdapter.getLoadMoreModule().setEnableLoadMore(false);
                refreshLayout.setRefreshing(true);
                searchList();
            }
        });
        // The load-more listener increments page before requesting, so after page 1 has loaded the
        // next request asks for page 2.
        searchEndTAdapter.getLoadMoreModule().setEnableLoadMore(true);
        searchEndTAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                searchList();
            }
        });

    }

    @Override
    protected void initData() {
        getSearchList();
    }
    public void searchList(){
        // JSONObject.quote escapes the keyword and wraps it in quotes, keeping the body valid
        // JSON; keyword a"b on page 2 gives {"keyword":"a\"b","page":2}.
        String s="{\"keyword\":"+JSONObject.quote(edit.getText().toString())+",\"page\":"+page+"}";
        HttpUtil.getInstance().searchList(SearchActivity.this, s, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A reply whose ret check fails is handled like a network error, including the
                    // page rollback.
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("searchlist",response.body());
                        JSONArray jsonArray = new JSONObject(response.body()).getJSONArray("list");
                        searchEndTAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        searchEndTAdapter.getLoadMoreModule().loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        searchendBeanList = new Gson().fromJson(jsonArray.toString(),new TypeToken<List<SearchendBean>>() {}.getType());
                        // An empty first page only shows a toast and leaves the panels and current
                        // list untouched; an empty later page still takes the else branch and ends
                        // paging through has_more.
                        if(page==1&&searchendBeanList.size()==0){
                            ToastUtils.showText("无匹配用户");
                        }else{
                            body.setVisibility(View.GONE);
                            searchf.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list (new keyword or refresh) while later pages
                            // append.
                            if(page==1){
                                searchEndTAdapter.setList(searchendBeanList);
                            }else{
                                searchEndTAdapter.addData(searchendBeanList);
                            }
                            //判断是否有更多数据
                            if(!new JSONObject(response.body()).getBoolean("has_more")){
                                //显示加载到底的提示
                                searchEndTAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    } else {
                        searchListFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    searchListFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                searchListFailed();
            }
        });
    }

    /**
     * Undoes the page++ of a failed load-more so the retry asks for the same page: if page 3
     * fails, page returns to 2 and the next load-more requests 3 again. The spinner stops and the
     * load-more footer shows its failed state.
     */
    private void searchListFailed() {
        if (page > 1) {
            page--;
        }
        refreshLayout.setRefreshing(false);
        searchEndTAdapter.getLoadMoreModule().setEnableLoadMore(true);
        searchEndTAdapter.getLoadMoreModule().loadMoreFail();
    }
    /**
     * One request feeds both start-up lists: "visit_list" fills the horizontal row and "like_list"
     * the grid. A non-zero ret or a parse error leaves both lists as they were.
     */
    public void getSearchList(){
        HttpUtil.getInstance().getSearchList(SearchActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("searchgetSearchList",response.body());
                        // With no visits the row is hidden and nulltext shown in its place; the
                        // like list below is parsed either way.
                        if(new JSONObject(response.body()).getJSONArray("visit_list").length()==0){
                            recyclerview.setVisibility(View.GONE);
                            nulltext.setVisibility(View.VISIBLE);

                        }else{
                             JSONArray jsonArray = new JSONObject(response.body()).getJSONArray("visit_list");
                             browseBean = new Gson().fromJson(jsonArray.toString(),new TypeToken<List<BrowseBean>>() {}.getType());
                             browseAdapter.addData(browseBean);
                        }

                        JSONArray jsonArray=new JSONObject(response.body()).getJSONArray("like_list");
                        likeBean= new Gson().fromJson(jsonArray.toString(),new TypeToken<List<LikeBean>>() {}.getType());
                        likeAdapter.addData(likeBean);
                        likeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // 获取猜你喜欢列表
    public void getLikeList() {
        // Refetches only the suggested users; setList replaces the grid contents instead of
        // appending, and likeBean is pointed at the new list so grid taps match the rows shown.
        HttpUtil.getInstance().getLikeList(SearchActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("searchgetLikeList",response.body());
                        JSONArray jsonArray = new JSONObject(response.body()).getJSONArray("list");
                        likeBean.clear();
                        likeBean = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LikeBean>>() {
                        }.getType());
                        likeAdapter.setList(likeBean);
                        likeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text where the device supports it; otherwise a toast says the device
        // cannot change the status bar font color.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(SearchActivity.this,"当前设备不支持状态栏字体变色",Toast.LENGTH_SHORT).show();
        }
    }
    // 关注或取消关注，成功后切换该条目的关注状态
    private void Follow(int uid, String flag,int position) {
        // Body such as {"to_uid":42,"flag":"add"}; the child click handler only ever passes "add"
        // or "del".
        String s="{\"to_uid\":"+uid+",\"flag\":\""+flag+"\"}";
        HttpUtil.getInstance().FLike(SearchActivity.this,s, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if(JSONUtil.retIs0(response.body())){
                        // On success the stored is_focus at the captured position flips (0 becomes
                        // 1, any other value 0) and only that row is redrawn; a failed reply
                        // leaves the row unchanged.
                        int is_focus=searchEndTAdapter.getData().get(position).getIs_focus();
                        searchEndTAdapter.getData().get(position).setIs_focus(is_focus==0?1:0);
                        searchEndTAdapter.notifyItemChanged(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // One listener serves the clear, hyh and icon views; NoDoubleClick picks the action by
        // view id.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NoDoubleClick(view);
            }
        };
        clear.setOnClickListener(noDoubleClickListener);
        hyh.setOnClickListener(noDoubleClickListener);
        icon.setOnClickListener(noDoubleClickListener);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and the search starts again at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page=1;
                    searchList();
                    return true;
                }
                return false;
            }
        });
        searchEndTAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                // Opens the tapped user's homepage, passing the tapped uid and the logged-in
                // user's uid.
                jumpToHomepage(((SearchendBean) adapter.getData().get(position)).getUid(),userInfo.getUid());
            }
        });
        browseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                jumpToHomepage(browseBean.get(position).getUid(),userInfo.getUid());
            }
        });
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                jumpToHomepage(likeBean.get(position).getUid(),userInfo.getUid());

            }
        });
    }

    private void NoDoubleClick(View view) {
        int id = view.getId();
        // clear closes the screen; hyh and icon both reload the suggested grid.
        if (id == R.id.clear) {
            finish();
        } else if (id == R.id.hyh || id == R.id.icon) {
            getLikeList();
        }
    }
}
