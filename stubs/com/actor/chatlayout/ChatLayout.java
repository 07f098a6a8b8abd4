/*
 * Replacement for the actor ChatLayout library: the chat input panel, written from the app's
 * calls. Built in code: a row with a voice/keyboard toggle, the text box (or a hold-to-talk bar),
 * an emoji button, a "more" button and a send button; under it a bottom panel whose tab 0 is an
 * emoji grid and tab 1 the MoreFragment items.
 */
package com.actor.chatlayout;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.actor.chatlayout.fragment.MoreFragment;
import com.actor.myandroidframework.widget.VoiceRecorderView;
import com.google.android.material.tabs.TabLayout;

/**
 * Chat input panel. Set a listener with {@link #setOnListener}, the message list and recorder
 * overlay with {@link #init}, and the "more" items with {@link #setBottomFragment}.
 */
public class ChatLayout extends LinearLayout {

    private static final String MORE_TAG = "ChatLayout.MoreFragment";
    private static final int REQUEST_RECORD_AUDIO = 0x4d1;
    private static final String NO_PERMISSION = "没有录音权限";
    private static final String SPEAK = "按住 说话";
    private static final String RELEASE = "松开 结束";
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDE34", "\uD83E\uDD14", "\uD83D\uDE4F", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDCAA", "\uD83C\uDF39", "\u2764\uFE0F", "\uD83D\uDC94", "\uD83C\uDF89",
            "\uD83C\uDF81", "\uD83D\uDD25", "\uD83C\uDF19", "\u2600\uFE0F"};

    private final ImageView ivVoice;
    private final EditText etMsg;
    private final TextView tvPressSpeak;
    private final ImageView ivEmoji;
    private final ImageView ivPlus;
    private final Button btnSend;
    private final LinearLayout bottomView;
    private final GridView emojiGrid;
    private final FrameLayout moreContainer;
    private final TabLayout tabLayout;

    private OnListener listener;
    private VoiceRecorderView voiceRecorderView;
    private boolean voiceMode;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(6), dp(6), dp(6), dp(6));
        ivVoice = iconButton("\uD83C\uDFA4");
        row.addView(ivVoice, new LayoutParams(dp(40), dp(40)));
        etMsg = new EditText(context);
        etMsg.setMaxLines(4);
        etMsg.setHint("说点什么吧");
        row.addView(etMsg, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvPressSpeak = new TextView(context);
        tvPressSpeak.setText(SPEAK);
        tvPressSpeak.setGravity(Gravity.CENTER);
        GradientDrawable speakBg = new GradientDrawable();
        speakBg.setCornerRadius(dp(6));
        speakBg.setStroke(dp(1), Color.LTGRAY);
        tvPressSpeak.setBackground(speakBg);
        tvPressSpeak.setVisibility(GONE);
        row.addView(tvPressSpeak, new LayoutParams(0, dp(40), 1));
        ivEmoji = iconButton("\uD83D\uDE0A");
        row.addView(ivEmoji, new LayoutParams(dp(40), dp(40)));
        ivPlus = iconButton("\u2795");
        row.addView(ivPlus, new LayoutParams(dp(40), dp(40)));
        btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setVisibility(GONE);
        row.addView(btnSend, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bottomView = new LinearLayout(context);
        bottomView.setOrientation(VERTICAL);
        bottomView.setVisibility(GONE);
        FrameLayout pages = new FrameLayout(context);
        emojiGrid = new GridView(context);
        emojiGrid.setNumColumns(8);
        emojiGrid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, EMOJIS) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                return tv;
            }
        });
        pages.addView(emojiGrid);
        moreContainer = new FrameLayout(context);
        moreContainer.setVisibility(GONE);
        pages.addView(moreContainer);
        bottomView.addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        tabLayout = new TabLayout(context);
        tabLayout.addTab(tabLayout.newTab().setText("表情").setIcon(new GlyphDrawable("\uD83D\uDE0A", dp(20))));
        tabLayout.addTab(tabLayout.newTab().setText("更多").setIcon(new GlyphDrawable("\u2795", dp(20))));
        bottomView.addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bottomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wire();
    }

    private void wire() {
        ivVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!voiceMode && !hasRecordPermission()) {
                    if (listener != null) {
                        listener.onNoPermission(NO_PERMISSION);
                    }
                    return;
                }
                setVoiceMode(!voiceMode);
            }
        });
        ivEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIvEmojiClick(ivEmoji);
                }
                if (voiceMode) {
                    setVoiceMode(false);
                }
                togglePanel(0);
            }
        });
        ivPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIvPlusClick(ivPlus);
                }
                togglePanel(1);
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnSendClick(etMsg);
                }
            }
        });
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        etMsg.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isBottomViewGone();
                }
            }
        });
        etMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isBottomViewGone();
            }
        });
        tvPressSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onTvPressSpeakTouch(tvPressSpeak, event);
                }
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    if (!hasRecordPermission()) {
                        if (listener != null) {
                            listener.onNoPermission(NO_PERMISSION);
                        }
                        return true;
                    }
                    tvPressSpeak.setText(RELEASE);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    tvPressSpeak.setText(SPEAK);
                }
                if (voiceRecorderView != null) {
                    voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.RecordListener() {
                        @Override
                        public void onRecordSuccess(String audioPath, long durationMillis) {
                            if (listener != null) {
                                listener.onVoiceRecordSuccess(audioPath, durationMillis);
                            }
                        }

                        @Override
                        public void onRecordError(Exception e) {
                            if (listener != null) {
                                listener.onVoiceRecordError(e);
                            }
                        }
                    });
                }
                return true;
            }
        });
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Editable text = etMsg.getText();
                int start = Math.max(0, Math.min(etMsg.getSelectionStart(), etMsg.getSelectionEnd()));
                int end = Math.max(0, Math.max(etMsg.getSelectionStart(), etMsg.getSelectionEnd()));
                text.replace(start, end, EMOJIS[position]);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Joins the panel to the message list (a touch on it closes the bottom panel and the keyboard)
     * and to the overlay that records voice messages.
     */
    public void init(RecyclerView recyclerView, VoiceRecorderView voiceRecorderView) {
        this.voiceRecorderView = voiceRecorderView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        isBottomViewGone();
                        hideKeyboard();
                    }
                    return false;
                }
            });
        }
    }

    /** Shows {@code moreFragment} on tab 1 of the bottom panel (replacing an earlier one). */
    public void setBottomFragment(FragmentManager fragmentManager, MoreFragment moreFragment) {
        moreFragment.setHost(moreContainer);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment old = fragmentManager.findFragmentByTag(MORE_TAG);
        if (old != null && old != moreFragment) {
            transaction.remove(old);
        }
        if (old != moreFragment) {
            transaction.add(moreFragment, MORE_TAG);
        }
        transaction.commitAllowingStateLoss();
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    /** The tabs of the bottom panel: 0 is the emoji grid, 1 the "more" items. */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Closes the bottom panel.
     *
     * @return true if it was closed already
     */
    public boolean isBottomViewGone() {
        boolean wasGone = bottomView.getVisibility() != VISIBLE;
        bottomView.setVisibility(GONE);
        return wasGone;
    }

    /** Explains that voice messages need the microphone, and offers to grant it. */
    public void showPermissionDialog() {
        final Activity activity = findActivity();
        new AlertDialog.Builder(getContext())
                .setTitle("需要录音权限")
                .setMessage("发送语音消息需要使用麦克风，请允许录音权限。")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity != null) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                        }
                    }
                })
                .setNeutralButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getContext().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            getContext().startActivity(intent);
                        } catch (RuntimeException ignored) {
                            // no settings screen on this device
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void togglePanel(int tab) {
        if (bottomView.getVisibility() == VISIBLE && tabLayout.getSelectedTabPosition() == tab) {
            isBottomViewGone();
            return;
        }
        hideKeyboard();
        etMsg.clearFocus();
        bottomView.setVisibility(VISIBLE);
        TabLayout.Tab t = tabLayout.getTabAt(tab);
        if (t != null) {
            t.select();
        }
        showPage(tab);
    }

    private void showPage(int tab) {
        emojiGrid.setVisibility(tab == 0 ? VISIBLE : GONE);
        moreContainer.setVisibility(tab == 1 ? VISIBLE : GONE);
    }

    private void setVoiceMode(boolean voice) {
        voiceMode = voice;
        etMsg.setVisibility(voice ? GONE : VISIBLE);
        tvPressSpeak.setVisibility(voice ? VISIBLE : GONE);
        ivVoice.setImageDrawable(new GlyphDrawable(voice ? "\u2328\uFE0F" : "\uD83C\uDFA4", dp(24)));
        isBottomViewGone();
        hideKeyboard();
        updateSendButton();
    }

    private void updateSendButton() {
        boolean canSend = !voiceMode && etMsg.getText().length() > 0;
        btnSend.setVisibility(canSend ? VISIBLE : GONE);
        ivPlus.setVisibility(canSend ? GONE : VISIBLE);
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
        }
    }

    private Activity findActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private ImageView iconButton(String glyph) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageDrawable(new GlyphDrawable(glyph, dp(24)));
        return iv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** A drawable that draws one emoji or symbol, so the panel needs no image resources. */
    private static final class GlyphDrawable extends Drawable {
        private final String glyph;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String glyph, int size) {
            this.glyph = glyph;
            this.size = size;
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.DKGRAY);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(glyph, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
