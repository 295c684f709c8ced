/*
 * Loads drawables for image URLs through three tiers: an in-memory map of soft references, files
 * on the sdcard or in a cache directory, and a network download through NetworkHelper. The public
 * downloadDrawable overloads check memory on the calling thread and return a hit at once. On a
 * miss they return null and start a new thread that tries disk, then the local path or the
 * network, stores the result in memory and optionally on disk, and hands it to DownloadListener on
 * the Activity's UI thread. One shared instance comes from getInstance, while the connection
 * method, scale, key pattern and animation are static settings shared by every caller.
 */
package quabelia.architecture.imagecache;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

import quabelia.architecture.network.NetworkHelper;
import quabelia.architecture.network.NetworkParams;
import quabelia.architecture.network.exception.SSLVerifyException;
import quabelia.architecture.utils.ImageUtils;
import quabelia.architecture.utils.LogUtils;

/**
 * 图片缓存池，可以下载图片,可以网络下载，可以sdcard下载
 *
 * 在UI线程调用此类的 downloadDrawable方法： 当drawable已经在缓存池，那么它会马上返回给你
 * 如果没有，访问网络或者从sdcard得到drawable然后放入缓存池中并通过 监听器DownloadListener通告前端做其他处理
 */
public class ImageLoader {

    /**
     * HTTP method written into the network params before each download; it is static, so
     * setConnectionMethod changes it for all later downloads.
     */
    private static String connectionMethod = "POST";

    /**
     * Monitor held around bitmap decoding and scaling, so concurrent download threads decode one
     * at a time.
     */
    private Object lock = new Object();
    /**
     * Memory tier keyed by the value from getTheCacheUrl; soft references let the VM reclaim
     * bitmaps, after which lookups for that key return null. Guarded by synchronizing on the map
     * itself.
     */
    private LinkedHashMap<String, SoftReference<Drawable>> imgCache;
    private static ImageLoader cache = null;
    private static Animation animation;
    /**
     * Regular expression stripped from URLs to form cache keys; when empty, the URL is used
     * unchanged.
     */
    private static String matchCacheUrl = "";
    /**
     * Factor passed to ImageUtils.scalePicture for every network download; 1 by default.
     */
    private static float scale = 1;

    /**
     * Private, so instances come only from getInstance. The third constructor argument true orders
     * entries by access, so each get moves that key to the end.
     */
    private ImageLoader() {
        // 按访问顺序排列
        imgCache = new LinkedHashMap<String, SoftReference<Drawable>>(0, 0.75F, true);
    }

    /**
     * 从网络下载图片
     *
     * @param url
     * @return
     */
    final Drawable downloadDrawable(String url) {
        // Stays null when the request fails or decoding is skipped, and callers treat null as a
        // failed download.
        BitmapDrawable bitmapDrawable = null;
        InputStream stream;
        try {
            NetworkHelper network = NetworkHelper.getInstance(null);
            NetworkParams netParams = network.getNetParams();
            // Sets fields on the params object of the shared NetworkHelper: no statistical params,
            // and the current static connection method.
            netParams.isHasStatisticalParams = false;
            netParams.connMethod = connectionMethod;
            stream = network.getInputStream(url, false);
            // 保证只有一个线程在decode
            if (stream.available() != 1) {
                // Decoding and scaling run under lock, so only one thread at a time turns a stream
                // into a scaled drawable.
                synchronized (lock) {
                    BitmapDrawable bdr = new BitmapDrawable(stream);
                    bitmapDrawable = new BitmapDrawable(
                            ImageUtils.scalePicture(bdr.getBitmap(), scale,
                                    false));
                }
            }

            stream.close();
        } catch (SSLVerifyException e) {
            // Both catch blocks only log, so any failure, SSL verification included, yields null.
            LogUtils.defaultLog(e);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }

        return bitmapDrawable;
    }

    public static Animation getAnimation() {
        return animation;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (cache == null) {
            cache = new ImageLoader();
        }
        return cache;
    }

    /**
     * Maps a URL to the key used for both the memory map and the disk cache. Empty or null input
     * gives an empty string. Since replaceAll treats matchCacheUrl as a regex, a pattern of
     * \?v=\d+ turns img/a.png?v=2 into img/a.png, so versions of one image share an entry.
     */
    public static String getTheCacheUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (!TextUtils.isEmpty(matchCacheUrl)) {
                return url.replaceAll(matchCacheUrl, "");
            } else {
                return url;
            }
        }
    }

    public static void setAnimation(Animation animation) {
        ImageLoader.animation = animation;
    }

    /**
     * 
     * @param connectionMethod
     *            请求方式，默认 "POST"
     */
    public static void setConnectionMethod(String connectionMethod) {
        ImageLoader.connectionMethod = connectionMethod;
    }

    /**
     * Sets the regex used by getTheCacheUrl; it affects keys built afterwards, so entries stored
     * under an older key are no longer found.
     */
    public static void setMathCacheUrl(String matchCacheUrl) {
        ImageLoader.matchCacheUrl = matchCacheUrl;
    }

    /**
     * 下载图片的缩放比例
     * 
     * @param scale
     */
    public static void setScale(float scale) {
        ImageLoader.scale = scale;
    }

    /**
     * 直接下载
     * 
     * @param url
     */
    public void downloadBitmapSave(final String url) {
        // Runs the network download off the caller's thread and hands the result, possibly null,
        // with the URL to ImageUtils.saveBitmapToPhoto; the memory map is not touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtils.saveBitmapToPhoto(downloadDrawable(url), url);
            }
        }).start();
    }

    /**
     * A memory hit returns at once; otherwise the method returns null and the listener receives
     * the drawable later. Unlike the other overloads, the fallback reads url as a local file path
     * compressed to dp, rather than downloading it.
     */
    public Drawable downloadDrawable(final String url, final View view,
            final DownloadListener listener, final int dp) {
        final String cacheUrl = getTheCacheUrl(url);

        Drawable cached = getCacheDrawable(cacheUrl);
        if (cached != null)
            return cached;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isHaveCached = true;
                // A hit here comes from the cache directory and is neither put in memory nor saved
                // again; only a drawable read from the original path is stored in both.
                BitmapDrawable bitmapDrawable = getPortraitForUrl(cacheUrl, dp);
                if (bitmapDrawable == null) {
                    // 没命中缓存
                    isHaveCached = false;
                    bitmapDrawable = getPortraitForUrl(url, dp, false);
                }

                if (!isHaveCached && bitmapDrawable != null) {
                    putCacheDrawable(cacheUrl, bitmapDrawable);
                    savePortraitforUrl(bitmapDrawable, cacheUrl);
                }

                if (bitmapDrawable != null) {
                    final Drawable fd = bitmapDrawable;
                    // If the view's context is not an Activity, the cast throws, the exception is
                    // logged and the listener is never called.
                    try {
                        ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.downloaded(url, fd, view);
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.defaultLog(e);
                    }
                }
            }
        }).start();
        return null;
    }

    /**
     * 无效控制图片大小
     *
     * @param url
     * @param view
     * @param listener
     *            监听器
     * @param isHansaver
     *            是否保存到sdcard
     * @return
     */
    public Drawable downloadDrawable(final String url, final View view,
            final DownloadListener listener, final boolean isHansaver) {
        // Same memory-then-background flow, but the disk read is not resized and a miss downloads
        // from the network; the downloaded drawable is written to disk only when isHansaver is
        // true.
        final String cacheUrl = getTheCacheUrl(url);

        Drawable cached = getCacheDrawable(cacheUrl);
        if (cached != null)
            return cached;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isHaveCached = true;
                // Disk hits go to the listener without entering the memory map, so the next call
                // reads the disk again.
                Drawable drawable = getPortraitForUrl(cacheUrl);
                if (drawable == null) {
                    // 没命中缓存
                    isHaveCached = false;
                    drawable = downloadDrawable(url);
                }

                if (!isHaveCached && drawable != null) {
                    putCacheDrawable(cacheUrl, drawable);
                    // The cast holds because downloadDrawable builds a BitmapDrawable.
                    if (isHansaver)
                        savePortraitforUrl((BitmapDrawable) drawable, cacheUrl);
                }

                if (drawable != null) {
                    final Drawable fd = drawable;
                    try {
                        ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.downloaded(url, fd, view);
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.defaultLog(e);
                    }
                }
            }
        }).start();
        return null;
    }

    /**
     *
     * @param url
     * @param view
     * @param listener
     *            监听器
     * @param isHansaver
     *            是否保存到sdcard
     * @param dp
     *            压缩尺寸
     * @param isFitScreen
     *            缓存中没有时是否从网络下载
     * @return
     */
    public Drawable downloadDrawable(final String url, final View view,
            final DownloadListener listener, final boolean isHansaver,
            final int dp, final boolean isFitScreen) {
        // With isFitScreen false and no copy in memory or the cache directory, the thread ends
        // without calling the listener, so the caller only gets null.
        final String cacheUrl = getTheCacheUrl(url);

        Drawable cached = getCacheDrawable(cacheUrl);
        if (cached != null)
            return cached;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isHaveCached = true;
                // Reads the cache directory copy compressed to dp; a network result is not
                // compressed to dp, only scaled by scale.
                Drawable drawable = getPortraitForUrl(cacheUrl, dp);
                if (drawable == null) {
                    // 没命中缓存
                    isHaveCached = false;
                    if (isFitScreen) {
                        drawable = downloadDrawable(url);
                    }
                }

                if (!isHaveCached && drawable != null) {
                    putCacheDrawable(cacheUrl, drawable);
                    if (isHansaver)
                        savePortraitforUrl((BitmapDrawable) drawable, cacheUrl);
                }

                if (drawable != null) {
                    final Drawable fd = drawable;
                    try {
                        ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.downloaded(url, fd, view);
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.defaultLog(e);
                    }
                }
            }
        }).start();
        return null;
    }

    /**
     * 从缓存拿图片,如果缓存没有图片则从网络下载
     *
     * @param url
     * @param view
     * @param listener
     *            监听器
     * @param isHansaver
     *            是否保存到sdcard
     * @param dp
     *            压缩尺寸
     * @param isFitScreen
     *            缓存中没有时是否从网络下载
     * @return
     */
    public Drawable downloadDrawableCache(final String url, final View view,
            final DownloadListener listener, final boolean isHansaver,
            final int dp, final boolean isFitScreen) {
        // Unlike the overloads above, the disk read runs on the calling thread, so a disk hit is
        // returned directly instead of through the listener, and it is not put into memory.
        final String cacheUrl = getTheCacheUrl(url);

        Drawable cached = getCacheDrawable(cacheUrl);
        if (cached != null)
            return cached;

        Drawable drawable = getPortraitForUrl(cacheUrl, dp);
        if (drawable == null) {
            // 只有需要时才从网络下载
            if (isFitScreen) {
                // Only the network fetch moves to a background thread; the method then returns
                // null and the listener receives the drawable on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = downloadDrawable(url);
                        if (drawable != null) {
                            putCacheDrawable(cacheUrl, drawable);
                            if (isHansaver) {
                                savePortraitforUrl(
                                        (BitmapDrawable) drawable, cacheUrl);
                            }
                            try {
                                final Drawable fd = drawable;
                                ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.downloaded(url, fd, view);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtils.defaultLog(e);
                            }
                        }
                    }
                }).start();
            }
        }
        return drawable;
    }

    /**
     * 从缓存池中拿取drawable
     *
     * @param url
     * @return 没有，就返回null
     */
    public Drawable getCacheDrawable(String url) {
        // Checking the key and reading the reference under the map's lock keeps them consistent
        // with putCacheDrawable; with access ordering, a hit also marks the key as most recently
        // used.
        synchronized (imgCache) {
            if (imgCache.containsKey(url)) {
                SoftReference<Drawable> softReference = imgCache.get(url);
                // A cleared soft reference counts as a miss and returns null, while its entry
                // stays in the map.
                if (softReference.get() != null)
                    return softReference.get();
            }
        }
        return null;
    }

    /**
     * 从sdcard读取图片
     *
     * @param url
     *            图片的地址
     * @return drawable 返回的drawable
     */
    public BitmapDrawable getPortraitForUrl(String url) {
        // Reads the stored bytes for url from the sdcard and turns them into a drawable at full
        // size, with no dp compression.
        return ImageUtils.getBitmapDrawableFromBytes(ImageUtils
                .getFromSdcard(url));
    }

    /**
     * 根据 drawablePath 从缓存目录获取 drawable,并进行压缩
     *
     * @param url
     * @param dp
     *            压缩尺寸
     * @return
     */
    public BitmapDrawable getPortraitForUrl(String url, int dp) {
        return getPortraitForUrl(url, dp, true);
    }

    /**
     * 根据 drawablePath 获取drawable,并进行压缩
     *
     * @param drawablePath
     * @param dp
     * @param isCache
     *            true表示从缓存目录获取, false表示从本地路径获取
     * @return
     */
    public BitmapDrawable getPortraitForUrl(String drawablePath, int dp,
            boolean isCache) {
        // With isCache true the argument is first mapped through ImageUtils.getCachePath, so it
        // acts as a cache key; with false it is used directly as a file path.
        return isCache ? ImageUtils.getBitmapDrawableFromPath(
                ImageUtils.getCachePath(drawablePath), dp) : ImageUtils
                .getBitmapDrawableFromPath(drawablePath, dp);
    }

    /**
     * 放入缓存池
     *
     * @param url
     * @param drawable
     */
    public void putCacheDrawable(String url, Drawable drawable) {
        synchronized (imgCache) {
            // A key already present is left as is, so the first drawable stored for a key stays
            // and later puts for it are ignored.
            if (!imgCache.containsKey(url)) {
                imgCache.put(url, new SoftReference<Drawable>(drawable));
            }
        }
    }

    /**
     * 保存到sdcard
     *
     * @param drawable
     *            :要保存的图片
     * @param url
     *            :图片的地址
     * @return
     */
    public boolean savePortraitforUrl(BitmapDrawable drawable, String url) {
        // Converts the drawable to bytes using the URL and writes them under that key; the boolean
        // from ImageUtils.saveToSdcard is passed back, though the callers here ignore it.
        return ImageUtils.saveToSdcard(url,
                ImageUtils.getBytesFromBitmapDrawableWithUrl(drawable, url));
    }

}
