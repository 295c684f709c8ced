/*
 * Static helpers that decode image files, byte arrays and streams into Bitmaps or BitmapDrawables
 * at a reduced sample size, turn them upright from their EXIF orientation, and scale, crop, grey
 * out or rotate them. The path-based getters chain decodeInBounds, BitmapFactory.decodeFile,
 * readPictureDegree and rotateBitmap. A file cache lives under the SD card root plus
 * UnifiedFileUtils.getBasePath(). saveToSdcard and getFromSdcard both go through getCachePath, so
 * they must keep one path scheme.
 */
package quabelia.architecture.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import quabelia.architecture.common.Common;

public class ImageUtils {

	/**
	 * @param bitmap
	 * @return 转换后的bitmap.如果传入的为空，则返回null。<br>
	 *         bitmap转灰色
	 */
	public static final Bitmap bitmapToGrayscale(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The output is RGB_565, so any alpha in the source is dropped, and drawing through a
		// zero-saturation colour matrix turns each pixel grey.
		final int height = bitmap.getHeight();
		final Bitmap bmpGrayscale = Bitmap.createBitmap(bitmap.getWidth(),
				height, Bitmap.Config.RGB_565);
		final Canvas c = new Canvas(bmpGrayscale);
		final Paint paint = new Paint();
		final ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		final ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bitmap, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * 裁剪位图
	 * 
	 * @param bitmap
	 * @param widthRate宽度的割率
	 * @param heightRate高度的割率
	 * @param hand是否手动释放原图
	 * @return
	 */
	public static Bitmap cutBitmap(Bitmap bitmap, float widthRate,
			float heightRate, boolean hand) {

		// Keeps the top-left part: rates 0.5 and 0.5 on an 800x600 bitmap give its 400x300
		// upper-left corner. A rate that rounds a side to 0 makes createBitmap throw.
		Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				(int) (bitmap.getWidth() * widthRate),
				(int) (bitmap.getHeight() * heightRate));
		// The source is recycled only after the copy has been made, and not when createBitmap gave
		// back the source itself (a full-size crop of an immutable bitmap).
		if (hand && resultBitmap != bitmap) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		return resultBitmap;
	}

	public final static BitmapFactory.Options decodeInBounds(String path,
			int size) {
		// The bounds-only probe and the returned options are separate objects, so the result has
		// inJustDecodeBounds off and can go straight to decodeFile.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final BitmapFactory.Options opt = new BitmapFactory.Options();
		try {
			BitmapFactory.decodeFile(path, options);
			// 宽高
			int width = options.outWidth;
			int height = options.outHeight;
			int scale = 1;
			// Halves both sides while both halves stay at or above size, doubling the sample each
			// time. A 4000x3000 image with size 700 goes to 2000x1500, then 1000x750, and stops
			// there since 500 < 700, giving inSampleSize 4.
			while (true) {
				if (width / 2 < size || height / 2 < size) {
					break;
				}
				width /= 2;
				height /= 2;
				scale *= 2;
			}
			opt.inSampleSize = scale;
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return opt;
	}

	/**
	 * 缩小图片size
	 * 
	 * @param path
	 * @param width
	 * @param height
	 * @return
	 */
	public final static BitmapFactory.Options decodeInBounds(String path,
			int width, int height) {
		// 获取图片大小
		BitmapFactory.Options opt = new BitmapFactory.Options();
		try {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int reqWidth = options.outWidth;
			int reqHeight = options.outHeight;

			int inSampleSize = 1;
			// Only an image larger than the target on some side is subsampled, by the smaller of
			// the two rounded ratios. 4000x3000 against 800x600 gives 5 and 5, so 5; 1000x900
			// against 800x600 gives round(1.5)=2 and round(1.25)=1, so 1.
			if (reqHeight > height || reqWidth > width) {
				int heightRatio = Math.round((float) reqHeight
						/ (float) height);
				int widthRatio = Math.round((float) reqWidth / (float) width);
				inSampleSize = heightRatio < widthRatio ? heightRatio
						: widthRatio;
			}
			opt.inSampleSize = inSampleSize;
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return opt;
	}

	public final static BitmapDrawable getBitmapDrawableFromBytes(byte[] bytes) {
		BitmapDrawable d = null;
		if (bytes != null) {
			// Decodes at ARGB_4444 with dithering, and sets the drawable's target density from
			// Common.application's display metrics; null bytes give a null drawable.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			Bitmap pic = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
					options);
			d = new BitmapDrawable(pic);
			d.setTargetDensity(Common.application.getResources()
					.getDisplayMetrics());
		}
		return d;
	}

	public final static BitmapDrawable getBitmapDrawableFromPath(String path,
			int size) {
		BitmapDrawable bitmapDrawable = null;
		// Returns null when the file is absent or when any decode, rotate or wrap step throws.
		// Otherwise the image is turned upright by its EXIF degree before it is wrapped.
		if (UnifiedFileUtils.isHaveTheFile(path)) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(path,
						decodeInBounds(path, size));
				if (bitmap != null) {
					int degree = readPictureDegree(path);
					if (degree != 0) {
						bitmap = rotateBitmap(bitmap, degree);
					}
				}
				bitmapDrawable = new BitmapDrawable(bitmap);
				bitmapDrawable.setTargetDensity(Common.application
						.getResources().getDisplayMetrics());
			} catch (Exception e) {
				bitmapDrawable = null;
			}
		}
		return bitmapDrawable;
	}

	public final static BitmapDrawable getBitmapDrawableFromPath(String path,
			int width, int height) {
		BitmapDrawable bitmapDrawable = null;
		if (UnifiedFileUtils.isHaveTheFile(path)) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(path,
						decodeInBounds(path, width, height));
				if (bitmap != null) {
					int degree = readPictureDegree(path);
					if (degree != 0) {
						bitmap = rotateBitmap(bitmap, degree);
					}
				}
				bitmapDrawable = new BitmapDrawable(bitmap);
				bitmapDrawable.setTargetDensity(Common.application
						.getResources().getDisplayMetrics());
			} catch (Exception e) {
				bitmapDrawable = null;
			}
		}
		return bitmapDrawable;
	}

	public final static Bitmap getBitmapFromBytes(byte[] bytes) {
		Bitmap pic = null;
		if (bytes != null) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			pic = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		}
		return pic;
	}

	public final static Bitmap getBitmapFromPath(String path, int width,
			int height) {
		// Unlike the drawable variants, this returns the bare upright Bitmap, with null for a
		// missing file or any exception.
		if (!UnifiedFileUtils.isHaveTheFile(path))
			return null;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path,
					decodeInBounds(path, width, height));
			if (bitmap != null) {
				int degree = readPictureDegree(path);
				if (degree != 0) {
					bitmap = rotateBitmap(bitmap, degree);
				}
			}
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 根据url为jpg、png、webp返回对应类型的byte数组
	 * 
	 * @param bitmapDrawable
	 * @param url
	 * @return
	 */
	public static byte[] getBytesFromBitmapDrawableWithUrl(
			BitmapDrawable bitmapDrawable, String url) {
		return getBytesFromBitmapDrawableWithUrl(bitmapDrawable, url, 100);
	}

	public static byte[] getBytesFromBitmapDrawableWithUrl(
			BitmapDrawable bitmapDrawable, String url, int quality) {
		byte[] bitmapBytes = null;
		if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
			// The format is picked by substring of the lower-cased url, with .png checked before
			// .webp and JPEG for anything else, including an empty or null url; "a.PNG?x=.webp"
			// gives PNG.
			Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;
			if (!TextUtils.isEmpty(url)) {
				url = url.toLowerCase();
				if (url.contains(".png")) {
					imageFormat = Bitmap.CompressFormat.PNG;
				} else if (url.contains(".webp")) {
					imageFormat = Bitmap.CompressFormat.WEBP;
				}
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmapDrawable.getBitmap().compress(imageFormat, quality, baos);
			bitmapBytes = baos.toByteArray();
		}
		return bitmapBytes;
	}

	/**
	 * 根据url为jpg、png、webp返回对应类型的byte数组
	 * 
	 * @param bitmap
	 * @param url
	 * @return
	 */
	public static byte[] getBytesFromBitmapWithUrl(Bitmap bitmap,
			String url) {
		return getBytesFromBitmapWithUrl(bitmap, url, 100);
	}

	public static byte[] getBytesFromBitmapWithUrl(Bitmap bitmap,
			String url, int quality) {
		byte[] bitmapBytes = null;
		if (bitmap != null) {
			Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;
			if (!TextUtils.isEmpty(url)) {
				url = url.toLowerCase();
				if (url.contains(".png")) {
					imageFormat = Bitmap.CompressFormat.PNG;
				} else if (url.contains(".webp")) {
					imageFormat = Bitmap.CompressFormat.WEBP;
				}
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(imageFormat, quality, baos);
			bitmapBytes = baos.toByteArray();
		}
		return bitmapBytes;
	}

	public final static String getCachePath(String url) {
		// The path is root + base path + "cache/" + the hex digest of url.
		StringBuilder sb = new StringBuilder(
				String.valueOf(UnifiedFileUtils.printSDCardRoot()));
		sb.append(UnifiedFileUtils.getBasePath());
		sb.append("cache").append("/");
		sb.append(returnMd5UrlStr(url));
		return sb.toString();
	}

	public final static byte[] getFromSdcard(String url) {
		return UnifiedFileUtils.readFile(new File(getCachePath(url)));
	}

	public final static byte[] getFromSdcardNormal(String url) {
		// Here the url is appended as given, not hashed and not under cache/, matching
		// saveToSdcardNormal.
		return UnifiedFileUtils.readFile(new File(new StringBuilder(
				String.valueOf(UnifiedFileUtils.printSDCardRoot())).append(
				UnifiedFileUtils.getBasePath()).append(url).toString()));
	}

	/**
	 * 对传入的图片进行等比例缩放<br>
	 * 
	 * @param path
	 *            传入的图片路径
	 * @param width
	 *            传出的图片的目标宽度
	 * @param height
	 *            传出的图片的目标高度
	 * @return 返回传出的图片
	 */
	public static Bitmap loadBitmapFromPath(String path, float width,
			float height) {
		Bitmap resultBitmap = null;
		try {
			int sampleSize = 0;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			// Sample size is the larger integer ratio of image side to target side: 4000x3000 into
			// 800x800 gives 5 and 3, so 5. An image smaller than the target on both sides gives 0,
			// which BitmapFactory treats as 1.
			sampleSize = (int) (imageWidth / width);
			int temp = (int) (imageHeight / height);
			// 取大的那个
			if (sampleSize <= temp) {
				sampleSize = temp;
			}
			if (sampleSize < 0) {
				sampleSize = 1;
			}
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// Scales by the smaller target/actual ratio to fit the box whenever sampleSize isn't
			// exactly 1, so the 0 case scales up: 400x300 into 800x800 gives rate 2 and 800x600.
			float wRate = width / bitmap.getWidth();
			float hRate = height / bitmap.getHeight();
			float rate = wRate < hRate ? wRate : hRate;
			resultBitmap = sampleSize != 1 ? resizeBitmap(bitmap, rate, rate,
					true) : bitmap;
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return resultBitmap;
	}

	/**
	 * @param istr
	 *            传入的inputstream
	 * @param IamgeDPI
	 *            图片物理像素
	 * @param quality
	 *            压缩量
	 * 
	 */
	public static Bitmap rateBitmap(InputStream istr, final int IamgeDPI,
			final int quality) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// The stream is read twice: it is buffered and marked, and reset before the second decode.
		BufferedInputStream in = new BufferedInputStream(istr);
		in.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(in, null, opt);
		// Compares width times height with IamgeDPI and uses quality as the sample divisor. A
		// 2000x1500 image is 3,000,000 pixels, so with a limit of 1,000,000 and quality 2 it
		// decodes at 1000x750.
		if ((opt.outWidth * opt.outHeight) > IamgeDPI) {
			opt.inSampleSize = quality;
		}
		opt.inTempStorage = new byte[1024];
		opt.inJustDecodeBounds = false;
		try {
			in.reset();
		} catch (IOException e) {
			LogUtils.defaultLog(e);
			return null;
		}
		return BitmapFactory.decodeStream(in, null, opt);
	}

	public static int readPictureDegree(final String path) {
		int degree = 0;
		if (!TextUtils.isEmpty(path)) {
			try {
				// An EXIF orientation of 90, 180 or 270 maps to that many degrees, and any other
				// value, including a missing tag, falls to the file-name rule. An exception leaves
				// 0.
				switch (new ExifInterface(path).getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					String[] files = path.split("/");
					if (files != null && files.length > 0) {
						String[] degrees = files[files.length - 1]
								.split(minePhotoFileStarWith);
						if (degrees != null && degrees.length > 0) {
							degree = StringUtils.getInt(degrees[0], 0);
						}
					}
					break;
				}
			} catch (Exception e) {
				LogUtils.defaultLog(e);
			}
		}
		return degree;
	}

	/**
	 * 图片等比例缩放
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param widthRate
	 *            宽比例
	 * @param heightRate
	 *            高比例
	 * @param autoDelete
	 *            是否清除原图片
	 * @return
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, float widthRate,
			float heightRate, boolean autoDelete) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// A rate of 0.5 on both axes turns 800x600 into 400x300; filtering is on, so the scaled
		// pixels are smoothed.
		matrix.postScale(widthRate, heightRate);
		Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		// createBitmap gives back the source itself for a rate of 1 on an immutable bitmap.
		if (autoDelete && resultBitmap != bitmap) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		return resultBitmap;
	}

	/**
	 * 返回md5加密后的url字符串 <br>
	 */
	public final static String returnMd5UrlStr(String url) {
		// Hex-encodes each digest byte without zero padding, so 0x0a becomes "a" and names can be
		// shorter than 32 characters; cached file names depend on this exact form.
		try {
			final MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.reset();
			mdInst.update(url.getBytes());
			// 获得密文
			final byte[] md = mdInst.digest();
			final StringBuilder sb = new StringBuilder();
			for (byte b : md) {
				sb.append(Integer.toHexString(0xFF & b)).append("");
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtils.defaultLog(e);
			// If hashing throws, the url plus the current time in milliseconds is returned, so
			// repeated calls for one url give different names.
			url = new StringBuilder(String.valueOf(url)).append(
					System.currentTimeMillis()).toString();
		}
		return url;
	}

	/**
	 * 旋转一定角度的图片
	 * 
	 * @param bitmap
	 *            要旋转的资源图片
	 * @param degrees
	 *            要旋转的角度
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Bitmap bmp = null;
		// A null bitmap gives null. The source bitmap is left as is, and a 90 or 270 degree turn
		// swaps width and height.
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix mtx = new Matrix();
			mtx.postRotate(degrees);
			bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
		}
		return bmp;
	}

	/**
	 * 保存图片到相册
	 * 
	 * @param drawable
	 */
	public static boolean saveBitmapToPhoto(final Drawable drawable,
			final String url) {
		boolean isSuccess = true;
		try {
			// 插入图库
			MediaStore.Images.Media.insertImage(Common.application
					.getContentResolver(), ((BitmapDrawable) drawable)
					.getBitmap(), returnMd5UrlStr(url), "");
			PhoneUtils.updateSDCard();// 更新相册
		} catch (Exception e) {
			LogUtils.defaultLog(e);
			isSuccess = false;
		}
		return isSuccess;
	}

	public final static boolean saveToSdcard(String url, byte[] res) {
		boolean isSuccess = false;
		try {
			// Null or empty bytes return false without touching the disk; the file is created
			// before it is written through a new FileOutputStream.
			if (res != null && res.length > 0) {
				File file = new File(getCachePath(url));
				UnifiedFileUtils.createFile(file);
				UnifiedFileUtils.saveBytes(res, new FileOutputStream(file));
				isSuccess = true;
			}
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return isSuccess;
	}

	public final static boolean saveToSdcardNormal(String url, byte[] res) {
		boolean isSuccess = false;
		try {
			if (res != null && res.length > 0) {
				File file = new File(new StringBuilder(
						String.valueOf(UnifiedFileUtils.printSDCardRoot()))
						.append(UnifiedFileUtils.getBasePath()).append(url)
						.toString());
				UnifiedFileUtils.createFile(file);
				UnifiedFileUtils.saveBytes(res, new FileOutputStream(file));
				isSuccess = true;
			}
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return isSuccess;
	}

	/**
	 * 获取缩小之后的图片
	 * 
	 * @param bitmap
	 * @param autoDelete
	 * @return
	 */
	public final static Bitmap scalePicture(Bitmap bitmap, float size,
			boolean autoDelete) {
		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			// 计算目标距离
			float widthRate = ScreenUtils.getScreenWidth() / size;
			float heightRate = ScreenUtils.getScreenHeight() / size;
			// 获取缩放倍率
			float rate1 = widthRate / bitmap.getWidth();
			float rate2 = heightRate / bitmap.getHeight();
			float rate = rate1 > rate2 ? rate2 : rate1;
			// 只缩小，不放大
			rate = (rate <= 0 || rate > 1) ? 1 : rate;
			return (rate != 1) ? ImageUtils.resizeBitmap(bitmap, rate, rate,
					autoDelete) : bitmap;
		} else {
			return null;
		}
	}

	/**
	 * Separator that readPictureDegree splits file names on to find a leading degree value.
	 */
	public final static String minePhotoFileStarWith = "@";

	/**
	 * 对图片进行裁剪
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @param autoDelete
	 * @return
	 */
	public static Bitmap tailoringBitmap(Bitmap bitmap, float width,
			float height, boolean autoDelete) {
		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			// 计算缩放的rate，取大的那个
			float rate1 = width / bitmap.getWidth();
			float rate2 = height / bitmap.getHeight();
			float rate = rate1 < rate2 ? rate2 : rate1;
			// When the image is no bigger than the target on some side, the rate caps at 1 and the
			// input returns uncropped; 1000x200 into 200x200 is an example.
			rate = (rate <= 0 || rate > 1) ? 1 : rate;
			if (rate == 1) {
				return bitmap;
			}
			bitmap = ImageUtils.resizeBitmap(bitmap, rate, rate, autoDelete);
			// 获取缩放后图片的宽度、高度
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// 判断是否需要裁剪
			boolean needCut = false;
			int x = 0;
			int y = 0;
			if (width < bitmapWidth) {
				needCut = true;
				x = (int) ((bitmapWidth - width) / 2f);
			}
			if (height < bitmapHeight) {
				needCut = true;
				y = (int) ((bitmapHeight - height) / 2f);
			}
			return needCut ? Bitmap.createBitmap(bitmap, x, y, (int) width,
					(int) height) : bitmap;
		} else {
			return null;
		}
	}

}
