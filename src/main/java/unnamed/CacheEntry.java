/*
 * Holds the state of one key in a disk cache: one clean file and one temporary file per value, the
 * recorded length of each value, a readable flag, the editor currently writing the entry, and a
 * sequence number. File names are built once in the constructor from the key and the value index,
 * inside the cache directory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class CacheEntry {
    final DiskCache cache;
    final String key;

    final long[] lengths;

    boolean readable;

    DiskLruCacheEditor currentEditor;

    long sequenceNumber;

    CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
        cleanFiles = new File[cache.valueCount];
        dirtyFiles = new File[cache.valueCount];

        // Clean files are named "key.i", dirty files "key.i.tmp".
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        // This marks the position just after the dot. Resetting to it lets one builder produce
        // every name: for key "a" it gives "a.0", then "a.0.tmp", then back to "a." for "a.1".
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    private void setLengths(String[] strings) throws IOException {
        // A journal line must list exactly valueCount lengths. A wrong count and a non-numeric
        // value both raise an IOException naming the line.
        if (strings.length != cache.valueCount) {
            throw invalidJournalLine(strings);
        }

        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw invalidJournalLine(strings);
        }
    }

    private IOException invalidJournalLine(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    File[] cleanFiles;
    File[] dirtyFiles;

    public File getCleanFile(int i) {
        return cleanFiles[i];
    }

    public File getDirtyFile(int i) {
        return dirtyFiles[i];
    }

    public String lengthsToString() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            // Each length gets a leading space, so {12, 7} becomes " 12 7".
            result.append(' ').append(size);
        }
        return result.toString();
    }
}
