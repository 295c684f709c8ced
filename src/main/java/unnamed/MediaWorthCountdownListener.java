/*
 * Drives the score count-up on the first media worth page. Each tick adds the fixed step
 * startScore to the adapter's shared displayedScore and shows it. The finish call then writes the
 * activity's exact mediaWorthScore, replacing whatever the truncated steps reached.
 */
package unnamed;

import android.widget.TextView;

/**
 * MediaWorthCountdownListener.java
 * 自媒体价值分数动画的计时回调
 */

class MediaWorthCountdownListener implements CountdownListener {

    final MediaWorthPagerAdapter adapter;
    final int startScore;
    final TextView scoreView;

    MediaWorthCountdownListener(MediaWorthPagerAdapter adapter, int startScore, TextView scoreView) {
        this.adapter = adapter;
        this.startScore = startScore;
        this.scoreView = scoreView;
    }

    @Override
    public void onFinished() {
        // 动画结束
        scoreView.setText(adapter.activity.mediaWorthScore + "");
    }

    @Override
    public void onTick(String text) {
        // 数据更新
        adapter.displayedScore += startScore;
        scoreView.setText(adapter.displayedScore + "");
    }
    
}
