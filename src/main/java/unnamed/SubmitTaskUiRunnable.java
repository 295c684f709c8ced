/*
 * Sends the built SubmitPublishTaskBean through ApiRequests.publishTask from the
 * WriteTaskActivity's base activity, with 0 as the second argument.
 */
package unnamed;

import com.torvonor.yunju.http.request.SubmitPublishTaskBean;

class SubmitTaskUiRunnable implements Runnable {
    final SubmitTaskRunnable outer;
    final SubmitPublishTaskBean bean;

    SubmitTaskUiRunnable(SubmitTaskRunnable outer, SubmitPublishTaskBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        ApiRequests.publishTask(outer.activity.getBaseActivity(), 0, bean);
    }
}
