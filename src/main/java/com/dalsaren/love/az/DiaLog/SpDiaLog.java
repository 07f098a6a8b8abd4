/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a close icon, a "go" icon and
 * a switch. The switch mirrors the integer isAutoMsg: -1 means not set yet, 1 means on and any
 * other value means off. initData fills isAutoMsg from the fragment arguments, onResume and
 * setSwitch push it onto the switch, and flipping the switch writes 1 or 0 back and reports it
 * through the Changed callback set with setChanged.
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
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.VIew.SwitchButton;

public class SpDiaLog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_go)
    ImageView iv_go;
    @BindView(R.id.switch_sp)
    SwitchButton switch_sp;
  /**
   * Public so a caller can set it before the dialog is created; initData only takes the argument
   * value while this is still -1, so a value set directly wins.
   */
  public  int isAutoMsg=-1;
    Changed changed;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.spdialog);
        // The window attributes are changed on a copy and written back with setAttributes, so the
        // bottom gravity and full width are applied together.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; //设置对话框置底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        window.setAttributes(lp);
        // The content view is set first so findViewById in initView can find the views. initData
        // runs next and only fills the field; the switch is synced later in onResume.
        initView(dialog);
        initData();
        return dialog;
    }
    public interface Changed{
        void change(int newState);
    }
    public void setChanged(Changed changed){
        this.changed=changed;
    }
     /**
      * Needs onCreateDialog to have run first, because switch_sp is only found in initView. Any
      * value other than 1, including the unset -1, leaves the switch unchecked.
      */
     public  void setSwitch(){
        if (isAutoMsg==1) {
            switch_sp.setChecked(true);
        }else{
            switch_sp.setChecked(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isAutoMsg==1) {
            switch_sp.setChecked(true);
        }else{
            switch_sp.setChecked(false);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is absent, Bundle.getInt returns 0, so the switch starts off. For
            // example, arguments holding isAutoMsg=1 on a fresh dialog give 1 and a checked
            // switch.
            if (isAutoMsg==-1) {
                isAutoMsg = bundle.getInt("isAutoMsg");
            }
        }
    }
    private void initView(Dialog dialog){

        iv_close=dialog.findViewById(R.id.iv_close);
        iv_go=dialog.findViewById(R.id.iv_go);
        switch_sp=dialog.findViewById(R.id.switch_sp);
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        iv_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/my/auto-chat-list/");
            }
        });
        switch_sp.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Example: turning the switch on stores 1 and calls change(1); turning it off
                // stores 0 and calls change(0).
                isAutoMsg=isChecked?1:0;
                changed.change(isAutoMsg);
            }
        });
    }
    /**
     * The url extra carries the relative path as given. This needs the fragment to be attached,
     * since getActivity supplies both the context and the launcher.
     */
    protected void jumpToWeb(String url) {
        Intent startIntent = new Intent(getActivity(), WebActivity.class);
        startIntent.putExtra("url", url);
        getActivity().startActivity(startIntent);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        Log.d("DialogFragment:","dismiss");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DialogFragment:","onDestroy");
    }

}
