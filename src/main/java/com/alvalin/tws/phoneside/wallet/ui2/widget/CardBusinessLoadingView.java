/*
 * Shows a progress bar driven by a fixed timer rather than by real progress. Construction inflates
 * the layout and starts an animator that counts from 0 to 99, pushing each value into the bar.
 */
package com.alvalin.tws.phoneside.wallet.ui2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alvalin.tws.phoneside.wallet.R;

public class CardBusinessLoadingView extends RelativeLayout {
    /** 进度条 */
    private ProgressBar progressBar = null;
    
    /** 进度条动画 */
    private ValueAnimator progressAnimator = null;

    public CardBusinessLoadingView(Context context) {
        this(context, null);
    }
    
    public CardBusinessLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 初始化布局
        initView(context);
    }
    
    public CardBusinessLoadingView(Context context, AttributeSet attrs) {
        // All constructors end in the three-argument one, so every instance inflates the layout
        // and starts the animation.
        this(context, attrs, -1);
    }
    
    /**
     * <p>功 能：布局初始化。bind控件、初始化控件数据 </p>
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wallet2_view_loading_progress, this);
        // 获取进度条
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        
        // 设置进度
        progressAnimator = ValueAnimator.ofInt(0, 99);
        // 120*1000 ms is two minutes, after which the bar holds 99.
        progressAnimator.setDuration(120*1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 用于更新进度
                int progress = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
