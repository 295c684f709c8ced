/*
 * Holds one named cache entry owned by a DiskCache: its files, a per-file size array kept parallel
 * to them, and a total length. getFile indexes straight into the files array, so an index outside
 * 0 to files.length - 1 throws.
 */
package unnamed;

import java.io.File;

public final class CacheFileSet {
    final DiskCache owner;
    private final String name;
    private final long length;
    private final File[] files;
    private final long[] sizes;

    CacheFileSet(DiskCache owner, String name, long Length, File[] files, long[] sizes) {
        this.owner = owner;
        this.name = name;
        this.length = Length;
        this.files = files;
        this.sizes = sizes;
    }

    public File getFile(int index) {
        return files[index];
    }
}
