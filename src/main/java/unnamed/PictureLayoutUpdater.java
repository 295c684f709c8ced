/*
 * Places the CheckPictureView image at its base position plus both offsets, keeping the width
 * imageW and the height imageH.
 */
package unnamed;

class PictureLayoutUpdater implements Runnable {

	final PictureLayoutPoster task;

	PictureLayoutUpdater(PictureLayoutPoster task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Each edge truncates its whole sum. For example, imageLeft 10, addX 5.5 and changeX 2
		// give left 17, and with imageW 100 the right edge is 117.
		int left = (int) (task.pictureView.imageLeft + task.pictureView.addX + task.pictureView.changeX);
		int top = (int) (task.pictureView.imageTop + task.pictureView.addY + task.pictureView.changeY);
		int right = (int) (task.pictureView.imageLeft + task.pictureView.addX + task.pictureView.changeX + task.pictureView.imageW);
		int bottom = (int) (task.pictureView.imageTop + task.pictureView.addY + task.pictureView.changeY + task.pictureView.imageH);
		task.pictureView.setPosition(left, top, right, bottom);
	}
}
