/*
 * Drives a countdown on the advertisement page: each tick writes the formatted remaining time into
 * the given text view, and when the countdown ends the activity's result is set to RESULT_OK
 * before the next advertisement loads.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

class CountdownCallback implements CountdownListener {
    final AdvertisementPageView controller;
    private TextView codeView;
    private CountDownHelper timer;

    CountdownCallback(AdvertisementPageView controller, CountDownHelper timer, TextView codeView) {
        this.controller = controller;
        this.timer = timer;
        this.codeView = codeView;
    }

    @Override
    public void onTick(String millisUntilFinished) {
        // Once the activity's isCallFinish flag is set, the timer is stopped here, so later ticks
        // no longer touch the view.
        if (controller.activity.isCallFinish) {
            timer.stopTimer();
            return;
        }
        codeView.setText(FormatUtils.formatDuration(millisUntilFinished));
    }

    @Override
    public void onFinished() {
        // The same flag is checked on finish: a finished call only stops the timer instead of
        // reporting a result and loading another advertisement.
        if (controller.activity.isCallFinish)
            timer.stopTimer();
        else {
            controller.activity.setResult(Activity.RESULT_OK);
            controller.activity.loadingAdvertisement();
        }
    }
}
