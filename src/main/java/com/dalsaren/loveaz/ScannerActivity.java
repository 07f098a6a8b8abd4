// Card scanner screen, written from its callers (WebActivity's "scanner" bridge handler). The
// scanner device is not available: ScannerView is a plain view, and this screen answers as soon as
// the view hands it a decoded result.
package com.dalsaren.loveaz;

import android.content.Intent;

import com.dalsaren.love.az.Base.BaseActivity;
import com.shouzhong.scanner.ScannerView;

/**
 * Scans an ID card ("scannertype" 0) or a bank card ("scannertype" 1). The caller's "pan" (which
 * card side) only matters to a real decoder and is not read here. An ID card result carries "path",
 * "cardNumber" and "name"; a bank card result carries "bankNumber". Back leaves with RESULT_CANCELED.
 */
public class ScannerActivity extends BaseActivity {

    /** Bound by ScannerActivity_ViewBinding to R.id.sv. */
    ScannerView scannerView;

    private int scannerType;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_scanner;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        scannerType = getIntent().getIntExtra("scannertype", 0);
        scannerView.setCallback(new ScannerView.Callback() {
            @Override
            public void result(ScannerView.Result result) {
                onScanResult(result);
            }
        });
    }

    private void onScanResult(ScannerView.Result result) {
        if (isFinishing() || result == null) {
            return;
        }
        Intent data = new Intent();
        if (scannerType == 0) {
            data.putExtra("path", result.path);
            data.putExtra("cardNumber", result.cardNumber);
            data.putExtra("name", result.name);
        } else {
            data.putExtra("bankNumber", result.bankNumber);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
