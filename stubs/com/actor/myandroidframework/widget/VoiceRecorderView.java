/*
 * Replacement for the actor MyAndroidFrameWork library: the hold-to-talk recorder overlay,
 * written from the app's calls. It records with MediaRecorder (through AudioBusiness) while the
 * talk bar is held, and shows the time and the slide-up-to-cancel hint.
 */
package com.actor.myandroidframework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actor.chatlayout.AudioBusiness;
import com.actor.chatlayout.AudioUtil;

/**
 * Hidden until a recording starts. Feed it the touch events of a hold-to-talk bar through
 * {@link #onPressToSpeakBtnTouch}: press starts, release sends, sliding up above the bar and
 * releasing cancels. Recordings under one second are refused; the longest one is
 * {@link AudioUtil#getMaxRecordSeconds()} and ends by itself.
 */
public class VoiceRecorderView extends LinearLayout {

    /** Told how a recording ended (cancelled recordings report nothing). */
    public interface RecordListener {
        void onRecordSuccess(String audioPath, long durationMillis);

        void onRecordError(Exception e);
    }

    private static final long MIN_MILLIS = 1000;
    private static final String HINT_SLIDE = "手指上滑，取消发送";
    private static final String HINT_RELEASE = "松开手指，取消发送";

    private final TextView tvTime;
    private final TextView tvHint;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioBusiness recorder;
    private RecordListener listener;
    private long startTime;
    private boolean cancelMode;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText((SystemClock.elapsedRealtime() - startTime) / 1000 + "\"");
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            finishRecording();
        }
    };

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB3000000);
        bg.setCornerRadius(dp(10));
        setBackground(bg);
        TextView mic = text("\uD83C\uDFA4", 40);
        addView(mic);
        tvTime = text("0\"", 16);
        addView(tvTime);
        tvHint = text(HINT_SLIDE, 13);
        addView(tvHint);
        setVisibility(GONE);
    }

    /**
     * Handles one touch event of the talk bar {@code v}.
     *
     * @return true, so the bar keeps receiving the gesture
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, RecordListener recordListener) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording(recordListener);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isRecording()) {
                    setCancelMode(event.getY() < -dp(50));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isRecording()) {
                    if (cancelMode) {
                        discard();
                    } else {
                        finishRecording();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                discard();
                return true;
            default:
                return false;
        }
    }

    /** Whether a recording is running. */
    public boolean isRecording() {
        return recorder != null;
    }

    private void startRecording(RecordListener recordListener) {
        discard();
        AudioUtil settings = AudioUtil.getInstance();
        AudioBusiness business = new AudioBusiness(settings.getRecordDir(getContext()));
        try {
            business.startRecording();
        } catch (Exception e) {
            business.delete();
            if (recordListener != null) {
                recordListener.onRecordError(e);
            }
            return;
        }
        recorder = business;
        listener = recordListener;
        startTime = SystemClock.elapsedRealtime();
        setCancelMode(false);
        setVisibility(VISIBLE);
        handler.post(tick);
        handler.postDelayed(timeUp, settings.getMaxRecordSeconds() * 1000L);
    }

    private void finishRecording() {
        if (recorder == null) {
            return;
        }
        AudioBusiness business = recorder;
        RecordListener l = listener;
        long millis = SystemClock.elapsedRealtime() - startTime;
        reset();
        boolean saved = business.finishRecording();
        String path = business.getCurrentFilePath();
        if (millis < MIN_MILLIS) {
            business.delete();
            if (l != null) {
                l.onRecordError(new IllegalStateException("录音时间太短"));
            }
        } else if (!saved || path == null) {
            business.delete();
            if (l != null) {
                l.onRecordError(new IllegalStateException("录音失败"));
            }
        } else if (l != null) {
            l.onRecordSuccess(path, millis);
        }
    }

    private void discard() {
        if (recorder != null) {
            AudioBusiness business = recorder;
            reset();
            business.delete();
        }
    }

    private void reset() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(timeUp);
        recorder = null;
        listener = null;
        setVisibility(GONE);
    }

    private void setCancelMode(boolean cancel) {
        cancelMode = cancel;
        tvHint.setText(cancel ? HINT_RELEASE : HINT_SLIDE);
        tvHint.setTextColor(cancel ? 0xFFFF5252 : Color.WHITE);
    }

    @Override
    protected void onDetachedFromWindow() {
        discard();
        super.onDetachedFromWindow();
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
