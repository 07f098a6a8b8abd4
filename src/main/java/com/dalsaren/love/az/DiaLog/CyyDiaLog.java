/*
 * Shows a bottom, full-width dialog that lists quick messages fetched from the server and passes
 * the chosen one to a QuickMsgSend callback. onCreateDialog runs initView to bind the views and
 * then initData to create the list, the adapter and the send-button listener. onResume, which runs
 * after the dialog exists, calls getQuickMsg on every resume to refill mList and the adapter from
 * the "list" array. Tapping the header text or the empty-state layout opens a web page. The caller
 * must call setQuickMsgSend before the user taps send.
 */
package com.dalsaren.love.az.DiaLog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Adapter.QuickMsgAdapter;
import com.dalsaren.love.az.Bean.QuickMsgBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CyyDiaLog extends DialogFragment {

    RecyclerView recyclerView;

    LinearLayout emptyLayout;


    QuickMsgAdapter adapter;


    List<QuickMsgBean> mList;


    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first tap always passes the interval check because the current time is
     * far larger than 1000.
     */
    public long lastClickTime = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The dialog_gift style is combined with bottom gravity and MATCH_PARENT width to anchor
        // the dialog at the bottom of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.cyydialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // initView has to run first, because initData attaches the adapter to the recyclerView
        // that initView looks up.
        initView(dialog);
        initData();
        return dialog;
    }


    /**
     * Receives the type and content of the tapped row; it is only read inside the send click
     * handler.
     */
    QuickMsgSend quickMsgSend;

    public void setQuickMsgSend(QuickMsgSend quickMsgSend) {
        this.quickMsgSend = quickMsgSend;
    }

    public interface QuickMsgSend {
        void send(int type, String content);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Fetching again on each resume means changes made in the web page appear when the user
        // returns to this dialog.
        getQuickMsg();
    }

    private void initData() {
        mList = new ArrayList<>();
        adapter = new QuickMsgAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Only iv_send is registered, so only taps on that child view reach the child click
        // listener below.
        adapter.addChildClickViewIds(R.id.iv_send);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // For example, if the last accepted tap was at 4500 ms and this one is at 5000 ms,
                // the 500 ms gap is below 1000, so the tap is ignored and lastClickTime stays
                // 4500.
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                // 判断当前点击按钮和上次点击按钮之间的间隔是否满足条件
                if ((currentClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                    // 小于1000ms不处理点击事件
                    return;
                }
                lastClickTime = currentClickTime;
                if (view.getId() == R.id.iv_send) {
                    // position indexes mList, which holds the same items in the same order as the
                    // adapter after each fetch.
                    quickMsgSend.send(mList.get(position).getType(), mList.get(position).getContent());
                }
            }
        });


    }

    private void initView(Dialog dialog) {
        TextView textView = dialog.findViewById(R.id.tv);
        emptyLayout = dialog.findViewById(R.id.ll);
        recyclerView = dialog.findViewById(R.id.recycler);

        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes a relative path as the "url" extra; WebActivity decides how to resolve
                // it.
                jumpToWeb("/my/fast-chat-list/");
            }
        });

        emptyLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/my/fast-chat-list/");
            }
        });
    }

    public void getQuickMsg() {
        HttpUtil.getInstance().getQuickMsg( new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // Acts only when JSONUtil reports ret 0; any other response leaves the list
                    // and the views as they were.
                    if (JSONUtil.retIs0(response.body())) {

                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (jsonArray.length() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Clearing first keeps repeated resumes from piling duplicate rows
                            // into mList.
                            mList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mList.add(QuickMsgBean.objectFromData(jsonArray.getString(i)));
                            }
                            // The adapter's own list is emptied before mList is appended, so both
                            // end up holding the same fetched items.
                            if (adapter.getData() != null) {
                                adapter.getData().clear();
                            }
                            adapter.addData(mList);
                            adapter.notifyDataSetChanged();
                        } else {
                            //设置空
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the views keep whatever the previous
                    // fetch showed.
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        Log.d("DialogFragment:", "dismiss");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DialogFragment:", "onDestroy");
    }

    protected void jumpToWeb(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }

}
