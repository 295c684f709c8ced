package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;

/**
 * 抢红包倒计时：每秒刷新剩余时间，结束后显示“已结束”
 */
public class CountDownTickListener implements CountdownListener {
    final ProjectRedPackageActivity activity;

    public CountDownTickListener(ProjectRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(String secondsLeft) {
        activity.textViewInfos.setText(FormatUtils.formatDurationWithDays(secondsLeft));
    }

    @Override
    public void onFinished() {
        activity.textViewInfos.setText(R.string.red_package_text_end1);
    }
}
