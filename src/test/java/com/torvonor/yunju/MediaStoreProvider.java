package com.torvonor.yunju;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The device's media store, which Robolectric lacks: image rows (content://media/external/images/
 * media) kept in SQLite, each naming a real image file that a test wrote, as the camera would.
 */
public class MediaStoreProvider extends ContentProvider {

	private SQLiteDatabase db;

	/** An empty media store on this test's device. */
	public static void install() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Writes a real PNG photo (noise of the given colour, about 20 KB, so it counts as a photo and
	 * not an icon) into the album's folder and adds it to the media store; returns its content URI.
	 */
	public static Uri addPhoto(String album, String name, int rgb) throws IOException {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
		dir.mkdirs();
		File file = new File(dir, name);
		writePng(file, rgb);
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
		v.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, album);
		v.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
		v.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
		v.put(MediaStore.Images.ImageColumns.SIZE, file.length());
		v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
		return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	/** Writes a real PNG picture to the file: noise of the given colour, 96 by 96, about 20 KB. */
	public static void writePng(File file, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(file.getName().hashCode());
		for (int y = 0; y < 96; y++) {
			for (int x = 0; x < 96; x++) {
				image.setRGB(x, y, rgb ^ random.nextInt(0x40) * 0x010101);
			}
		}
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT,"
				+ " _display_name TEXT, date_added INTEGER, _size INTEGER, mime_type TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("images");
		if (isItem(uri)) {
			selection = selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
			String[] args = selectionArgs == null ? new String[0] : selectionArgs;
			selectionArgs = java.util.Arrays.copyOf(args, args.length + 1);
			selectionArgs[args.length] = String.valueOf(ContentUris.parseId(uri));
		}
		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
	}

	@Override
	public String getType(Uri uri) {
		return isItem(uri) ? "image/png" : "vnd.android.cursor.dir/image";
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	private static boolean isItem(Uri uri) {
		return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
	}
}
