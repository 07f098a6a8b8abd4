/*
 * Shows a full-screen bottom dialog listing evaluations of the user given by the "to_uid"
 * argument. onCreateDialog runs initView, which wires the close button and gives the recycler a
 * vertical layout and a FriendAdapter. It then runs initData, which reads the argument and
 * requests the list once. A successful response is parsed into FriendBean, and its items are
 * appended to the adapter. Nothing is fetched again on resume.
 */
package com.dalsaren.love.az.DiaLog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.love.az.Adapter.FriendAdapter;
import com.dalsaren.love.az.Bean.FriendBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;

public class FriendDiaLog extends DialogFragment {

    ImageView close;
    RecyclerView recyclerView;


    private int uid;
    /**
     * Holds "" until initData replaces it from the arguments; Bundle.getString returns null when
     * the key is absent.
     */
    private String to_uid = "";
    FriendAdapter friendAdapter;
    FriendBean friendBean;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.yinxiang);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both width and height are MATCH_PARENT, so the dialog covers the whole screen despite
        // its bottom gravity.
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        initView(dialog);
        // initData must follow initView, because the response is written into friendAdapter, which
        // initView creates.
        initData();
        return dialog;
    }

    private void initView(Dialog dialog) {

        close = dialog.findViewById(R.id.close);
        recyclerView = dialog.findViewById(R.id.recyclerview);
        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses the dialog directly from the click listener, with no result passed
                // back to the caller.
                dialog.dismiss();
            }
        });
        friendAdapter = new FriendAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(friendAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            to_uid = bundle.getString("to_uid");
        }

        getUserEvaList();
    }

    public void getUserEvaList() {
        // to_uid is inserted without quotes, so a value like "123" yields {"to_uid":123}.
        String params = "{\"to_uid\":" + to_uid + "}";
        HttpUtil.getInstance().getUserEvaList(getContext(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("getUserEvaList", response.body());
                        // The whole response body is parsed into FriendBean, and its list is
                        // appended to the adapter without clearing it first, which works because
                        // this request runs once per dialog creation.
                        friendBean = FriendBean.objectFromData(response.body());
                        friendAdapter.addData(friendBean.getList());
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the list stays empty.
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


}
