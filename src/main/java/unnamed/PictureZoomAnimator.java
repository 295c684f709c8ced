/*
 * Grows a frame out from the bounds given to setBounds. setBounds must be called before execute,
 * or the frame starts at all zeros. Each background step widens the frame, clamps it to the view's
 * start_ edges and posts it to the UI thread through PictureBoundsUpdater.
 */
package unnamed;

import android.os.AsyncTask;

import com.torvonor.yunju.view.widget.CheckPictureView;

// 逐步扩大图片区域，并限制在pictureView的起始区域内
public class PictureZoomAnimator extends AsyncTask<Void, Integer, Void> {

	private int left, top, right, bottom;
	protected int counter;
	protected int total;
	protected int limit;
	private float ratio;
	private float step;
	private float scaledStep;
	private float baseStep = 8;
	final CheckPictureView pictureView;

	public PictureZoomAnimator(CheckPictureView view, int limit, int counter, int MaxDimension) {
		super();
		pictureView = view;
		this.limit = limit;
		this.counter = counter;
		total = MaxDimension;
		ratio = (float) total / this.counter;
		step = baseStep;
		// The vertical step is scaled by total/counter. For example, total 800 and counter 400
		// give ratio 2, so the sides move 8 and top and bottom move 16 per step.
		scaledStep = ratio * baseStep;
	}

	protected Void runAnimation(Void... arg0) {
		while (counter <= limit) {
			// The compound assignment truncates the float result back to int.
			left -= step;
			top -= scaledStep;
			right += step;
			bottom += scaledStep;
			// counter grows by 16 per step. The loop ends only once counter exceeds limit, even if
			// clamping has already fixed all four edges.
			counter += 2 * step;

			// Left Top Right Bottom 不能超出 pictureView显示区域的left top right bottom
			left = Math.max(left, pictureView.start_Left);
			top = Math.max(top, pictureView.start_Top);
			right = Math.min(right, pictureView.start_Right);
			bottom = Math.min(bottom, pictureView.start_Bottom);

			Integer[] frameWork = new Integer[] { left, top, right, bottom };
			updateBounds(frameWork);

			// 延迟
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void setBounds(int Left, int Top, int Right, int Bottom) {
		left = Left;
		top = Top;
		right = Right;
		bottom = Bottom;
	}

	protected void updateBounds(Integer... values) {
		super.onProgressUpdate(values);
		pictureView.mActivity.runOnUiThread(new PictureBoundsUpdater(this, values));
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runAnimation(params);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateBounds(values);
	}

}
