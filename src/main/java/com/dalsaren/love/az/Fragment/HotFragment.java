/*
 * Gives the list a vertical LinearLayoutManager and requests the first page of the live list with
 * flag 0. On success the response body is passed to retIs0 and written to the debug log. Only
 * onSuccess is overridden, so failures get StringCallback's default handling.
 */
package com.dalsaren.love.az.Fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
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
        LinearLayoutManager manager=new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerview.setLayoutManager(manager);
        // flag and page are sent as JSON strings here, not numbers.
        HttpUtil.getInstance().getLivelist(getContext(),"{\"flag\":\"0\",\"page\":\"1\"}",new StringCallback() {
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
