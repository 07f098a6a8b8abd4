/*
 * Shows a bottom-anchored, full-width dialog for choosing a gift from a shop tab or a backpack tab
 * and sending it to the user named in the arguments. The shop list is parsed from the stored
 * "gift" preference and the backpack list comes from a server call, and both are cut into pages of
 * eight grid cells inside two view pagers. Tapping a cell marks it as the only selected item
 * across all pages of its tab and wires that cell's send button to SendGift. A successful backpack
 * send lowers that item's count and refills the backpack grids, while a failed send reads the
 * server's "ok" code to choose a recharge, membership or verification prompt. The dialog registers
 * itself with SuccessMessage so GiftUpgold can update the shown gold balance.
 */
package com.dalsaren.love.az.DiaLog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.love.az.Activity.MyGlodActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Adapter.GridViewAdapter;
import com.dalsaren.love.az.Adapter.GridViewBackAdapter;
import com.dalsaren.love.az.Adapter.ViewPageGridViewAdapter;
import com.dalsaren.love.az.Bean.GiftBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.GiftUpgold;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LDiaLogFCZ;
import com.dalsaren.love.az.Util.LDiaLogYe;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.dalsaren.love.az.VIew.TabLayout.CustomTabEntity;
import com.dalsaren.love.az.VIew.TabLayout.OnTabSelectListener;
import com.dalsaren.love.az.VIew.TabLayout.TabEntity;
import com.google.gson.Gson;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GiftUpgold so that SuccessMessage, once initView has registered this instance, can
 * push a new gold balance into the live_gold label.
 */
public class GiftDiaLog extends DialogFragment implements GiftUpgold {

    /**
     * Full shop list, filled from preferences only while it is empty, so items kept from an
     * earlier build are reused rather than parsed again.
     */
    public List<GiftBean> mGiftList = new ArrayList<>();
    /**
     * Backpack items parsed from the server's "list" array; SendGift lowers their counts in place
     * and notifyBackList hides entries whose count drops to zero.
     */
    private List<GiftBean> mBackList = new ArrayList<>();

    /**
     * A non-null pager adapter means the pages for that tab are already built, and fillGift and
     * fillBackGift then only reattach it.
     */
    private ViewPageGridViewAdapter mVpGiftAdapter;
    private ViewPageGridViewAdapter mVpBackAdapter;
    private ViewPager mVpGiftView;
    private ViewPager mVpBackView;

    private CircleIndicator indicator;
    private CircleIndicator backindicator;

    /**
     * One GridView per page, indexed by page number; the page listener and giftItemClick cast each
     * grid's adapter to GridViewAdapter, and mBackViews to GridViewBackAdapter.
     */
    protected List<GridView> mGiftViews = new ArrayList<>();
    protected List<GridView> mBackViews = new ArrayList<>();

    private CommonTabLayout tabLayout;
    /**
     * Index 0 shows the gift layout and index 1 the backpack layout, matching the cases in
     * onTabSelect.
     */
    private String[] mTabTitles = {"礼物", "背包"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private GridViewAdapter gridViewAdapter;


    private RelativeLayout backgift;
    private LinearLayout gift;
    private LinearLayout backnull;

    private TextView live_gold;
    private TextView tv_recharge;
    private LinearLayout ll_rule;
    private ImageView iv_wenhao;

    /**
     * Stays empty when the arguments carry no to_uid, and is sent unchanged as to_uid in every
     * SendGift request.
     */
    private String to_uid = "";//发送礼物对象的id
    private int uid;
    /**
     * Must be present when a send button is tapped, because the click handler calls equals on it;
     * "chat" sends room 0, any other value parses the "roomid" argument.
     */
    private String status;
    /**
     * Current page of each pager, set by its page listener; giftItemClick applies a tapped
     * position only to the page whose index matches.
     */
    public int viewpage_position;
    public int viewpage_position2;
    /**
     * Holds the list for the last page fillGift built; each page's adapter keeps its own list, so
     * this field is never read back.
     */
    private List<GiftBean> listBean;
    private AlertDialog alertDialog;
    JSONArray mBackResStr;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initView must run before initData, because fillGift and getBackGift's reply use the
        // pagers, indicators and the backnull view that initView looks up.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.giftlayout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView(dialog);
        initData();
        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // Arguments are optional here, but initView has already read live_gold from them, so a
        // dialog shown without arguments fails before this point.
        Bundle mArgs = getArguments();//获取值
        if (mArgs != null) {
            to_uid = mArgs.getString("to_uid");
            status = mArgs.getString("status");
            uid = mArgs.getInt("uid");
        }
        // fillGift builds the shop pages at once from stored data, while getBackGift only starts a
        // request and fills the backpack pages when the reply arrives.
        fillGift();
        getBackGift();
    }


    private void initView(Dialog dialog) {
        // Registers this dialog as the gold listener before any view is looked up.
        SuccessMessage.getInstance().setGiftUpgold(this);
        mVpGiftView = (ViewPager) dialog.findViewById(R.id.vp_gift_page);
        mVpBackView = (ViewPager) dialog.findViewById(R.id.vp_back_page);

        tabLayout = (CommonTabLayout) dialog.findViewById(R.id.tablayout);
        indicator = (CircleIndicator) dialog.findViewById(R.id.indicator);
        backindicator = (CircleIndicator) dialog.findViewById(R.id.backindicator);

        gift = (LinearLayout) dialog.findViewById(R.id.gift);
        backgift = (RelativeLayout) dialog.findViewById(R.id.backgift);
        backnull = (LinearLayout) dialog.findViewById(R.id.backnull);

        live_gold = (TextView) dialog.findViewById(R.id.live_gold);
        tv_recharge = (TextView) dialog.findViewById(R.id.tv_recharge);
        ll_rule = (LinearLayout) dialog.findViewById(R.id.ll_rule);
        iv_wenhao = (ImageView) dialog.findViewById(R.id.iv_wenhao);
        Bundle mArgs = getArguments();//获取值
        // Reads the balance with no null check on the arguments, so they must be set before the
        // dialog is created.
        live_gold.setText(mArgs.getInt("live_gold")+"");
        // Tab entities are added only once, so a second onCreateDialog on the same fragment does
        // not duplicate the two tabs.
        if (mTabEntities.size()<=0) {
            for (int i = 0; i < mTabTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTabTitles[i]));
            }
        }
        tabLayout.setTabData(mTabEntities);
        // The membership prompt is built once per view setup; ShowDiaLoggz returns early while
        // this is still null.
        dialoggz = LDialog.newInstance(getActivity(), R.layout.gzdialog);
        dialoggz.setMaskValue(0.5f).setGravity(Gravity.CENTER).setWidthRatio(1.0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only one of the two layouts is visible at a time; positions other than 0 and 1
                // leave both unchanged.
                switch (position) {
                    case 0:
                        gift.setVisibility(View.VISIBLE);
                        backgift.setVisibility(View.GONE);
                        break;
                    case 1:
                        backgift.setVisibility(View.VISIBLE);
                        gift.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), MyGlodActivity.class));
            }
        });

        iv_wenhao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/luck-bag-rule-page/");
            }
        });

        mVpGiftView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page so giftItemClick targets the right grid, then redraws that grid
                // so it reflects selection flags changed while it was off screen.
                viewpage_position = position;
                GridViewAdapter gridViewAdapter = (GridViewAdapter)mGiftViews.get(viewpage_position).getAdapter();
                gridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mVpBackView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same bookkeeping for the backpack pager; the cast assumes every backpack grid
                // holds a GridViewBackAdapter, which fillBackGift sets.
                viewpage_position2 = position;
                GridViewBackAdapter gridViewAdapter = (GridViewBackAdapter)mBackViews.get(viewpage_position2).getAdapter();
                gridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Builds the shop pages once. For example, 19 gifts give ceil(19 / 8.0) = 3 pages holding 8, 8
     * and 3 items, and an empty list gives no pages and an empty pager.
     */
    private void fillGift() {
        if (mVpGiftAdapter == null) {
            // 如果Adapter为空，则视为第一次创建ViewPage
            if (mGiftList.size() == 0) {
                JSONArray giftItems = null;
                try {
                    // A JSONException while parsing is caught and printed, so items added before
                    // the failing entry stay in mGiftList and are still paged.
                    giftItems = new JSONArray(SharedPreUtil.getString(MyApplication.getContext(),"gift"));
                    for (int i = 0; i < giftItems.length(); i++) {
                        GiftBean bean = GiftBean.objectFromData(giftItems.getString(i));
                        mGiftList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // 界面上礼物图片显示区域
            List<View> dynamicViews = new ArrayList<View>();
            // for循环,页数从0开始，每页显示8个图片。
            // 如果页索引刚好移动到最后一页，那就显示多少张算多少张
            int pageSize = 8;
            // Dividing by a double keeps the fraction, so ceil rounds a partly filled last page up
            // instead of dropping it.
            int pageCount = (int) Math.ceil(mGiftList.size() / (double) pageSize);
            int giftposition = 0;// 索引
            for (int pager = 0; pager < pageCount; pager++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
                dynamicViews.add(view);
                listBean = new ArrayList<GiftBean>();

                // giftposition carries on across pages, so each gift lands on exactly one page and
                // the inner loop ends at eight items or at the end of the list.
                for (int i = 0; i < pageSize && giftposition < mGiftList.size();) {
                    listBean.add(mGiftList.get(giftposition));
                    giftposition++;
                    i++;
                }

                // get(pager) finds the grid just added only because mGiftViews is empty when the
                // pages are first built here.
                mGiftViews.add((GridView) view.findViewById(R.id.gv_gift_list));
                gridViewAdapter = new GridViewAdapter(listBean);

                mGiftViews.get(pager).setAdapter(gridViewAdapter);
                mGiftViews.get(pager).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Type 1 tells giftItemClick and SendGift that the item comes from the
                        // shop.
                        giftItemClick(parent, view, position, 1);
                    }
                });
            }
            mVpGiftAdapter = new ViewPageGridViewAdapter(dynamicViews);
        }
        // Runs on every call, so a recreated dialog reattaches the existing adapter to its new
        // pager; each call also registers one more indicator observer.
        mVpGiftView.setAdapter(mVpGiftAdapter);
        indicator.setViewPager(mVpGiftView);
        mVpGiftAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    View giftitemview;

    /**
     * Stores the tapped cell for cleanup in onDestroy, clears show_send on every item of every
     * page of the tab, then sets it on the tapped item of the current page. A selected item of
     * type 3 shows the rule row, any other type hides it, and the tapped cell's send button gets a
     * fresh listener.
     */
    private void giftItemClick(
            final AdapterView<?> parent, final View view, final int position, final int type) {
        giftitemview=view;
        if (type==1){
            for (int i = 0; i < mGiftViews.size(); i++) {
                GridViewAdapter adapter=(GridViewAdapter)mGiftViews.get(i).getAdapter();
                for (int j = 0; j <adapter.getGiftList().size(); j++) {
                    adapter.getGiftList().get(j).setShow_send(false);
                }
                // position is relative to one page, so it is applied only to the grid whose index
                // equals the current page.
                if (viewpage_position==i){
                    adapter.getItem(position).setShow_send(true);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItem(position).getType()==3){
                        ll_rule.setVisibility(View.VISIBLE);
                    }else {
                        ll_rule.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }else if (type==2){//背包
            for (int i = 0; i < mBackViews.size(); i++) {
                GridViewBackAdapter adapter=(GridViewBackAdapter) mBackViews.get(i).getAdapter();
                for (int j = 0; j <adapter.getGiftList().size(); j++) {
                    adapter.getGiftList().get(j).setShow_send(false);
                }
                if (viewpage_position2==i){
                    // The same selection rules as the shop branch, applied to the backpack grids
                    // and the backpack pager's current page.
                    adapter.getItem(position).setShow_send(true);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItem(position).getType()==3){
                        ll_rule.setVisibility(View.VISIBLE);
                    }else {
                        ll_rule.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }

        // The listener is set again on every tap and reads the item from parent when clicked, so
        // it sends whatever sits at that position at that time.
        view.findViewById(R.id.sendgift).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (status.equals("chat")){
                    SendGift(new Gson().toJson(parent.getItemAtPosition(position)),((GiftBean)parent.getItemAtPosition(position)).getId(),type,0,((GiftBean)parent.getItemAtPosition(position)).getPack_id());
                }else {
                    // Outside chat the room id comes from the "roomid" string argument, and a
                    // non-numeric value throws NumberFormatException inside the click.
                    SendGift(new Gson().toJson(parent.getItemAtPosition(position)),((GiftBean)parent.getItemAtPosition(position)).getId(),type,Integer.parseInt(getArguments().getString("roomid")),((GiftBean)parent.getItemAtPosition(position)).getPack_id());
                }
            }
        });

    }

    private void getBackGift() {
        // Builds the backpack only when JSONUtil.retIs0 accepts the body; any other reply leaves
        // the backpack tab with no pages.
        HttpUtil.getInstance().getBackGift(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A dialog closed before the answer came has no activity to build pages in.
                if (!isAdded()) {
                    return;
                }
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("getBackGift", "" + response.body());
                        fillBackGift(response.body());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the backpack pages once from the reply's "list" array, with the same eight-per-page
     * split as fillGift; an empty array shows the backnull view and builds no pages.
     */
    private void fillBackGift(String body) {
        if (mVpBackAdapter == null) {
            // 如果Adapter为空，则视为第一次创建ViewPage
            if (mBackList.size() == 0) {
                JSONArray giftItems = null;
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    giftItems = jsonObject.getJSONArray("list");
                    if (giftItems.length()>0){
                        backnull.setVisibility(View.GONE);
                        // Clearing before adding guards against duplicates, although this branch
                        // is only reached while mBackList is empty.
                        mBackList.clear();
                        for (int i = 0; i < giftItems.length(); i++) {
                            GiftBean bean = GiftBean.objectFromData(giftItems.getString(i));
                            mBackList.add(bean);
                        }
                    }else {
                        backnull.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // 界面上礼物图片显示区域
            List<View> dynamicViews = new ArrayList<View>();
            // for循环,页数从0开始，每页显示8个图片。
            // 如果页索引刚好移动到最后一页，那就显示多少张算多少张
            int pageSize = 8;
            // For example, 9 backpack items give ceil(9 / 8.0) = 2 pages holding 8 and 1 items.
            int pageCount = (int) Math.ceil(mBackList.size() / (double) pageSize);
            int giftposition = 0;// 索引
            for (int pager = 0; pager < pageCount; pager++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
                dynamicViews.add(view);
                List<GiftBean> listBean = new ArrayList<GiftBean>();

                for (int i = 0; i < pageSize && giftposition < mBackList.size();) {
                    listBean.add(mBackList.get(giftposition));
                    giftposition++;
                    i++;
                }

                // As in fillGift, get(pager) finds the grid just added only because mBackViews
                // starts empty on the first build.
                mBackViews.add((GridView) view.findViewById(R.id.gv_gift_list));
                GridViewBackAdapter gridViewAdapter = new GridViewBackAdapter(listBean);

                mBackViews.get(pager).setAdapter(gridViewAdapter);
                mBackViews.get(pager).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Type 2 marks backpack items, which makes SendGift lower the local count
                        // after a successful send.
                        giftItemClick(parent, view, position, 2);
                    }
                });
            }

            mVpBackAdapter = new ViewPageGridViewAdapter(dynamicViews);
        }
        mVpBackView.setAdapter(mVpBackAdapter);
        backindicator.setViewPager(mVpBackView);
        mVpBackAdapter.registerDataSetObserver(backindicator.getDataSetObserver());
    }

    /**
     * Refills the existing backpack grids from mBackList and drops entries whose count is zero or
     * less, without building new pages. Filtering works inside each page's window of eight, so
     * items never move between pages: if the third of nine items runs out, page 0 shows 7 items
     * and page 1 still shows the ninth.
     */
    private void notifyBackList() {
        if (mVpBackAdapter != null) {
            List<View> dynamicViews = new ArrayList<View>();
            // 每页8个，只保留数量大于0的背包礼物
            int pageSize = 8;
            // After the first build mBackList never changes size, so pageCount matches the number
            // of grids in mBackViews.
            int pageCount = (int) Math.ceil(mBackList.size() / (double) pageSize);
            int giftposition = 0;// 索引
            for (int pager = 0; pager < pageCount; pager++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
                dynamicViews.add(view);
                List<GiftBean> listBean = new ArrayList<GiftBean>();

                for (int i = 0; i < pageSize && giftposition < mBackList.size();) {
                    if (mBackList.get(giftposition).getGift_num()>0){
                        listBean.add(mBackList.get(giftposition));
                    }
                    giftposition++;
                    i++;
                }
                if (mBackViews.size()>0){
                    GridViewBackAdapter backAdapter = (GridViewBackAdapter) mBackViews.get(pager).getAdapter();
                    backAdapter.setData(listBean);
                }
                
            }

        }
    }


    /**
     * Posts a request for one gift (gift_num is always 1) to to_uid, with pack_id telling backpack
     * entries apart. On success only backpack sends change local state, and on failure the "ok"
     * code chooses a prompt; a reply without "ok" throws a JSONException that is caught and
     * printed.
     */
    public void SendGift(String data, final int id, final int type, int roomid, int pack_id) {
        Map<String, Object> postdata = new HashMap<>();
        postdata.put("to_uid", to_uid);
        postdata.put("gift_id", id);
        postdata.put("room_id", roomid);
        postdata.put("gift_type", type);
        postdata.put("gift_num", 1);
        postdata.put("pack_id", pack_id);
        JSONObject jsonObject = new JSONObject(postdata);
        HttpUtil.getInstance().SendGift(jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> responses) {
                // A dialog closed before the answer came has no activity for pages or prompts.
                if (!isAdded()) {
                    return;
                }
                try {
                    if (JSONUtil.retIs0(responses.body())) {
                        if (type==2){
                            for (int i = 0; i <mBackList.size() ; i++) {
                                // Only the first entry matching both id and pack_id is lowered, so
                                // two entries of the same gift in different packs keep separate
                                // counts.
                                if (mBackList.get(i).getId()==id&&mBackList.get(i).getPack_id()==pack_id){
                                    mBackList.get(i).setGift_num(mBackList.get(i).getGift_num()-1);
                                    break;
                                }
                            }
                            notifyBackList();

                        }
                    }else {
                        JSONObject json=new JSONObject(responses.body());
                        int errorok = json.getInt("ok");
                        // For users flagged "specialuser", codes 10, 20, 30 and 40 all become one
                        // verification prompt with ko 0, which opens RealnameActivity.
                        if (SharedPreUtil.getBoolean(getActivity(),"specialuser")){
                            if (errorok==10|| errorok==20||errorok==30 || errorok==40){
                                toReal("通过真人认证才可以进行操作","去认证",0);
                                return;
                            }
                        }
                                            // Code 10 shows a gold dialog chosen by the stored
                                            // user's is_pay: 0 shows LDiaLogFCZ, and any other
                                            // value or a missing user shows LDiaLogYe. Code 20
                                            // shows the membership prompt, and other codes show
                                            // nothing.
                                            if (errorok==10){
                                                UserInfo userInfo = SharedPreUtil.getObject(getActivity(), "userinfo", UserInfo.class);
                                                //判断是否为首次充值用户
                                                if(userInfo!=null && userInfo.getIs_pay() == 0){
                                                    LDiaLogFCZ.getInstance().ShowGlod(getActivity());
                                                } else {
                                                    LDiaLogYe.getInstance().ShowGlod(getActivity());
                                                }
                                            }else if (errorok==20){
                                                ShowDiaLoggz();
                                            }else if (errorok==30||errorok==40){
                                                // The server's tips becomes the prompt message and
                                                // its title becomes the positive button text, and ko
                                                // 40 sends that button to the web page instead of
                                                // RealnameActivity.
                                                toReal(json.getString("tips"),json.getString("title"),errorok);
                                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }








    /**
     * Builds the animation URL from the stored "osspath" preference plus res and decodes it in the
     * background; on success it plays from frame 0, decode errors are ignored, and a malformed URL
     * is only printed.
     */
    private void loadAnimation(final SVGAImageView imageView, String res) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        URL url = null;
        try {
            url = new URL(SharedPreUtil.getString(MyApplication.getContext(),"osspath")+res);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    Log.d("##", "## FromNetworkActivity load onComplete");
                    imageView.setVideoItem(svgaVideoEntity);
                    imageView.stepToFrame(0, true);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    LDialog dialoggz;

    /**
     * Click listeners are set again on each show; both buttons close the dialog, and the second
     * one also opens the membership web page.
     */
    private void ShowDiaLoggz() {//开通会员
        // dialoggz is built in initView.
        if (dialoggz == null) {
            return;
        }
        dialoggz.show();
        dialoggz.getView(R.id.closgz).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
            }
        });
        dialoggz.getView(R.id.lookgztq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
                jumpToWeb("/my/vip/");
            }
        });
    }


    /**
     * title is the message body and message is the positive button text, while the dialog's own
     * title is fixed.
     */
    private void toReal(String title, String message, int ko) {
        // Rebuilt whenever it is not showing, so each call shows its own title and button text,
        // and the button acts on its own ko.
        if (alertDialog==null||!alertDialog.isShowing()){
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(title)
                    .setPositiveButton(message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (ko==40){
                                jumpToWeb("/auth/auth-actor/");
                            }else {
                                startActivity(new Intent(getActivity(), RealnameActivity.class));
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        // Button colour and size are applied after show because AlertDialog creates its buttons
        // only when it is shown, and getButton returns null before that.
        if (alertDialog!=null&&!alertDialog.isShowing()){
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
        }

    }

    /**
     * Passes the relative path unchanged as the "url" extra; it needs an attached activity,
     * because getActivity() is used directly.
     */
    protected void jumpToWeb(String path) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", path);
        getActivity().startActivity(intent);
    }



    @Override
    public void dismiss() {
        super.dismiss();
        Log.d("DialogFragment:", "dismiss");
    }

    /**
     * Puts the last tapped cell back to its resting look: stops its animation if running, shows
     * the still image, hides the animation view, clears the background and hides its send button.
     */
    @Override
    public void onDestroy() {
        if (giftitemview != null) {
            if (((SVGAImageView) giftitemview.findViewById(R.id.giftsvga)).isAnimating()) {
                ((SVGAImageView) giftitemview.findViewById(R.id.giftsvga)).stopAnimation();
            }
            (giftitemview.findViewById(R.id.giftimg)).setVisibility(View.VISIBLE);
            (giftitemview.findViewById(R.id.giftsvga)).setVisibility(View.GONE);
            (giftitemview.findViewById(R.id.layer)).setBackgroundResource(0);
            (giftitemview.findViewById(R.id.sendgift)).setVisibility(View.GONE);
        }
        super.onDestroy();

        Log.d("DialogFragment:", "onDestroy");
    }

    /**
     * Called through SuccessMessage with the new balance, which replaces the live_gold text.
     */
    @Override
    public void GiftUpgold(int upgold) {
        live_gold.setText(upgold+"");
    }
}
