/*
 * Turns swipes into volume and screen-brightness changes for one activity. The caller passes touch
 * events to onTouch. onTouch clears the mode when the finger lifts and hands the event to the
 * GestureDetector set through setGestureDetector, which is expected to call back into this
 * listener. The first onScroll of a gesture picks a mode from the drag direction and saves the
 * starting volume and brightness. Later scrolls add the offset from the anchor point to those
 * saved values: vertical drags set the music stream volume and horizontal drags set the window's
 * screenBrightness.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ScreenUtils;

public class GestureVolumeBrightness implements GestureDetector.OnGestureListener {
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_VOLUME = 1;
    private static final int GESTURE_PROGRESS = 2;

    /**
     * Reset to GESTURE_NONE by onDown and by ACTION_UP, so each new gesture picks its mode again.
     */
    private int gestureMode = GESTURE_NONE;

    private GestureDetector gestureDetector;
    /**
     * Anchor that offsets are measured from; it starts at the down point and jumps to the finger
     * whenever a value hits its limit.
     */
    private float lastX, lastY;
    private int halfScreenWidth, halfScreenHeight;

    private float brightness, startBrightness;
    private AudioManager audioManager;
    private int maxVolume, currentVolume, startVolume;
    private Activity activity;

    private Window getActivityWindow() {
        return activity.getWindow();
    }

    public GestureVolumeBrightness(Activity activity) {
        // Half the screen is the drag distance for a full-range change; a 1080-pixel-wide screen
        // gives 540.
        halfScreenWidth = ScreenUtils.getScreenWidth() >> 1;
        halfScreenHeight = ScreenUtils.getScreenHeight() >> 1;
        this.activity = activity;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * If no detector has been set, only the mode reset happens and false is returned.
     */
    public boolean onTouch(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            gestureMode = GESTURE_NONE;
        }
        if (null != gestureDetector) {
            return gestureDetector.onTouchEvent(e);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        gestureMode = GESTURE_NONE;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float currentX = e2.getX();
        float currentY = e2.getY();
        float offsetX = currentX - lastX;
        float offsetY = currentY - lastY;
        // First scroll of a gesture: anchor at e1's down point and save the start values; equal
        // horizontal and vertical distances count as vertical.
        if (GESTURE_NONE == gestureMode) {
            lastX = e1.getX();
            lastY = e1.getY();
            offsetX = currentX - lastX;
            offsetY = currentY - lastY;
            startVolume = currentVolume;
            startBrightness = brightness;
            if (Math.abs(offsetX) <= Math.abs(offsetY)) {//上下滑动屏幕调节音量
                gestureMode = GESTURE_VOLUME;
            } else {
                gestureMode = GESTURE_PROGRESS;
            }
        }
        switch (gestureMode) {
            case GESTURE_PROGRESS:
                // Dragging right brightens; with a half-width of 540, moving 270 pixels right from
                // a start of 0.2 gives 0.7.
                brightness = startBrightness + offsetX / (float) halfScreenWidth;
                // Clamping also moves the anchor and start value to the finger, so reversing
                // direction acts at once instead of first undoing the overshoot.
                if (brightness > 1.0f) {
                    brightness = 1.0f;
                    lastX = currentX;
                    lastY = currentY;
                    startBrightness = brightness;
                }
                if (brightness < 0.01f) {
                    brightness = 0.01f;
                    lastX = currentX;
                    lastY = currentY;
                    startBrightness = brightness;
                }
                LogUtils.defaultLog("brightness = " + brightness);
                WindowManager.LayoutParams lp = getActivityWindow().getAttributes();
                lp.screenBrightness = brightness;
                getActivityWindow().setAttributes(lp);
                break;
            case GESTURE_VOLUME:
                // 注意歌曲音量最大值
                // 获取当前值
                int index = (int) (offsetY / halfScreenHeight * maxVolume);
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Dragging up makes offsetY negative and raises the volume; with a half-height of
                // 1000 and maxVolume 15, moving up 400 pixels gives index (int)(-0.4 * 15) = -6,
                // so the volume is 6 steps above its start.
                currentVolume = startVolume - index;
                if (currentVolume > maxVolume) {
                    currentVolume = maxVolume;
                    lastX = currentX;
                    lastY = currentY;
                    startVolume = currentVolume;
                }
                if (currentVolume < 0) {
                    currentVolume = 0;
                    lastX = currentX;
                    lastY = currentY;
                    startVolume = currentVolume;
                }
                LogUtils.defaultLog("currentVolume = " + currentVolume);
                // FLAG_SHOW_UI makes the system show its volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI);
                break;
            case GESTURE_NONE:
                break;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
}
