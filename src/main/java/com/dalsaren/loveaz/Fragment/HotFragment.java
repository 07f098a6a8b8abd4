/*
 * Sets up a vertical list and requests page 1 of the live list with flag "0", sending both values
 * as JSON strings. In the reply, retIs0 matters only for the JSONException it may throw, which is
 * printed. The reply body is logged in every case. No adapter is set, so nothing is shown from the
 * reply.
 */
package com.dalsaren.loveaz.Fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsaren.loveaz.Base.BaseFragment;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;

public class HotFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int setLayoutId() {
        return R.layout.hot_fragment;
    }

    @Override
    protected void init() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        HttpUtil.getInstance().getLivelist(getContext(), "{\"flag\":\"0\",\"page\":\"1\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONUtil.retIs0(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("getLivelist","success:"+response.body());
            }
        });
    }

}
