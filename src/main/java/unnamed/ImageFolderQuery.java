/*
 * Reads image rows from the external MediaStore provider and turns them into photo lists, either
 * of all images or of one bucket, or into album entries with counts and covers. Each query walks
 * its cursor from the last row back to the first, keeps only files above a size threshold, and
 * closes the cursor before returning.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.torvonor.yunju.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFolderQuery {

    /**
     * Taken from the context once and used by every query.
     */
    private ContentResolver contentResolver;

    public ImageFolderQuery(Context p_context) {
        contentResolver = p_context.getContentResolver();
    }

    public List<PhotoItem> queryAllImages() {

        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.SIZE};
        // The cursor is closed before returning.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED);
        List<PhotoItem> y_photoList;
        // moveToNext fails on an empty cursor, so no rows and a null cursor both give an empty
        // list.
        if (cursor == null || !cursor.moveToNext()) {

            y_photoList = new ArrayList<PhotoItem>();

        } else {

            y_photoList = new ArrayList<PhotoItem>();
            // Rows are sorted by DATE_ADDED in ascending order, so starting at the last row and
            // moving back lists the newest image first.
            cursor.moveToLast();
            long y_fileSize;
            PhotoItem y_photo;
            do {

                y_fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
                // Only files larger than 10240 bytes are kept, and each PhotoItem gets just its
                // path.
                if (y_fileSize > 10240) {

                    y_photo = new PhotoItem();
                    y_photo.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                    y_photoList.add(y_photo);
                }
            } while (cursor.moveToPrevious());
        }
        if (cursor != null) {
            cursor.close();
        }
        return y_photoList;
    }

    public List<PhotoItem> queryImagesInFolder(String dirName) {

        String[] projection = new String[]{MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.SIZE};
        // The bucket name is bound through the ? placeholder rather than joined into the SQL text.
        // Buckets that share a display name in different paths are returned together.
        String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = new String[]{dirName};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.ImageColumns.DATE_ADDED);
        List<PhotoItem> y_photoList;
        if (cursor == null || !cursor.moveToNext()) {

            y_photoList = new ArrayList<PhotoItem>();

        } else {

            y_photoList = new ArrayList<PhotoItem>();
            // Uses the same newest-first walk and size rule as queryAllImages.
            cursor.moveToLast();
            long y_fileSize;
            PhotoItem y_photo;
            do {

                y_fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));

                if (y_fileSize > 10240) {

                    y_photo = new PhotoItem();
                    y_photo.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                    y_photoList.add(y_photo);
                }
            } while (cursor.moveToPrevious());
        }
        if (cursor != null) {
            cursor.close();
        }
        return y_photoList;
    }

    public List<AlbumItem> queryFolders() {

        List<AlbumItem> albumList = new ArrayList<AlbumItem>();
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE};
        // No sort order is given, so walking back from the last row follows the reverse of the
        // provider's order.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        Map<String, AlbumItem> y_folderMap = new HashMap<String, AlbumItem>();
        if (cursor == null || !cursor.moveToNext()) {

            albumList = new ArrayList<AlbumItem>();

        } else {

            AlbumItem y_firstAlbum;
            int y_fileSize;
            AlbumItem y_album;
            String y_name;
            cursor.moveToLast();
            // The leading all-photos entry starts at count 0, takes the last row's path as its
            // cover, and is built with a trailing true, unlike the bucket entries.
            y_firstAlbum = new AlbumItem(ResourceUtils.getString2(R.string.all_photos), 0, cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA)), true);

            albumList.add(y_firstAlbum);
            do {

                y_fileSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));

                // Here the size test is 10240 bytes or more; each kept row adds one to the
                // all-photos count and one to its bucket.
                if (y_fileSize >= 10240) {

                    y_firstAlbum.increaseCount();
                    y_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    if (y_folderMap.keySet().contains(y_name)) {

                        y_album = y_folderMap.get(y_name);
                        y_album.increaseCount();

                    } else {

                        // A new bucket starts at count 1 with the current row's path as its cover.
                        // Buckets therefore follow all-photos in the order they are first met
                        // during the backward walk.
                        y_album = new AlbumItem(y_name, 1, cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));

                        y_folderMap.put(y_name, y_album);
                        albumList.add(y_album);
                    }
                }
            } while (cursor.moveToPrevious());
        }
        if (cursor != null) {
            cursor.close();
        }
        return albumList;
    }
}
