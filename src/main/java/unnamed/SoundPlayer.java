/*
 * Lazily created singleton that loads the sound resources named in SOUND_NAMES into one SoundPool
 * and plays them by array index.
 */
package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

import com.torvonor.yunju.R;

import java.util.HashMap;

import quabelia.architecture.common.Common;

/***
 * 播放音效工具类
 *
 */
public class SoundPlayer {

    // SoundPool对象
    private SoundPool soundPool;
    private HashMap<String, Integer> soundIds;

    private static SoundPlayer instance;
    /**
     * playSound indexes this array, so 0 is the only valid index; the name at that index is also
     * the map key.
     */
    private static final String[] SOUND_NAMES = {"redpackge"};

    private SoundPlayer() {
        soundIds = new HashMap<String, Integer>();
        // 初始化soundPool 对象,第一个参数是允许有多少个声音流同时播放,第2个参数是声音类型,第三个参数是声音的品质
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        // load returns the id that play needs; SoundPool loads asynchronously, so a play right
        // after the first getInstance can stay silent until loading ends.
        soundIds.put(SOUND_NAMES[0], soundPool.load(Common.application, R.raw.redpackge, 1));
    }

    public synchronized static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Plays at volume 1 on both channels, priority 0, no loop, normal rate.
     */
    public static void playSound(int index) {
        SoundPlayer instance = SoundPlayer.getInstance();
        // 调用SoundPool的play方法来播放声音文件
        instance.soundPool.play(instance.soundIds.get(SOUND_NAMES[index]), 1, 1, 0, 0, 1);

    }

}
