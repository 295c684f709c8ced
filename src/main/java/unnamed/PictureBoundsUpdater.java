/*
 * Applies one animation frame on the UI thread. values holds left, top, right and bottom, so fewer
 * than four entries throws.
 */
package unnamed;

class PictureBoundsUpdater implements Runnable {

	final PictureZoomAnimator task;
	final Integer[] values;

	PictureBoundsUpdater(PictureZoomAnimator task, Integer[] values) {
		this.task = task;
		this.values = values;
	}

	@Override
	public void run() {
		task.pictureView.setFrame(values[0], values[1], values[2], values[3]);
	}
}
