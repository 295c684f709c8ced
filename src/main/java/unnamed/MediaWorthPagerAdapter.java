/*
 * Supplies the two pages of the media worth screen. Page 0 shows the score and VIP level and
 * starts a count-up animation whose step is derived from the score. Page 1 shows a pentagon
 * analysis chart fed by a MediaWorthAdapter. The animation timer is held here, and
 * MediaWorthCountdownListener advances displayedScore on each tick; releaseTimer stops that timer.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthActivity;
import com.torvonor.yunju.controller.adapter.MediaWorthAdapter;
import com.torvonor.yunju.view.widget.PentagonAnalysisView;
import com.torvonor.yunju.view.widget.VipLevelView;

public class MediaWorthPagerAdapter extends PagerAdapter {

    final CustomerMediaWorthActivity activity;
    
    public MediaWorthPagerAdapter(CustomerMediaWorthActivity activity) {
        this.activity = activity;
    }

    public void releaseTimer() {
        // 释放定时器
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
            // Nulling the field lets a later instantiation of page 0 start a fresh animation.
            countDownTimer = null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // both pages are rebuilt from the activity's current values.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
        case 0:
            view = View.inflate(activity, R.layout.item_media_worth_value_layout, null);
            final TextView textViewScore = view.findViewById(R.id.text_media_worth_score);
            final TextView textViewVipLevel = view.findViewById(R.id.text_media_worth_vip_level);
            textViewScore.setText(activity.mediaWorthScore + "");
            textViewVipLevel.setText(VipLevelView.getVipLevel(activity.mediaWorthScore) + "");
            // Guarding on the field keeps repeated instantiations of page 0 from starting
            // overlapping timers.
            if (countDownTimer == null) {
                // 启动动画
                final int offsetPer = (int) (activity.mediaWorthScore * 25L / 1000L);
                // The step is the score times 25 over 1000 in long arithmetic, truncated: a score
                // of 500 gives 12500 / 1000 = 12 per tick.
                countDownTimer = new CountDownHelper(1000, 25);
                countDownTimer.setListener(new MediaWorthCountdownListener(this, offsetPer, textViewScore));
                countDownTimer.startTimer();
            }
            break;
        case 1:
            view = View.inflate(activity, R.layout.item_broken_analysis_layout, null);
            PentagonAnalysisView viewMediaWorth = view.findViewById(R.id.view_media_worth);
            view.findViewById(R.id.text_pc).setOnClickListener(activity);
            // 数据配置
            final MediaWorthAdapter adapterRadar = new MediaWorthAdapter(activity);
            viewMediaWorth.setChildSize((int)activity.getDimensionPixelSize(R.dimen.dp_70),
                    (int)activity.getDimensionPixelSize(R.dimen.dp_35));
            viewMediaWorth.setAdapter(adapterRadar, activity.radiusFactor);
            break;
        default:
            // Positions beyond 1 still get an empty View, so a non-null view is always added and
            // returned.
            view = new View(activity);
            break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are matched by identity because instantiateItem returns the view itself as its key
        // object.
        return arg0 == (View) arg1;
    }
    
    //mediaValueAnimation
    private CountDownHelper countDownTimer;
    /**
     * Value the count-up animation currently shows; it starts at the int default of 0 and is
     * advanced by MediaWorthCountdownListener.
     */
    int displayedScore;

}
