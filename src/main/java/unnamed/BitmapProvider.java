package unnamed;

import android.graphics.Bitmap;

/**
 * bitmap 的创建与回收
 */
public interface BitmapProvider {

    /**
     * 根据目标图片的宽高和像素模式返回一个 bitmap 对象
     *
     * @param width  目标图片的宽度
     * @param height 目标图片的高度
     * @param bitmapConfig 目标图片的像素模式
     */
    Bitmap createBitmap(int width, int height, Bitmap.Config bitmapConfig);

    /**
     * 释放 bitmap 对象
     */
    void recycle(Bitmap bitmap);

}
