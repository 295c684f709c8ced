/*
 * Handle for one in-progress write to a DiskCache entry: callers get dirty files from newFile,
 * write to them, then commit or abort, and both of those go through cache.completeEdit. For an
 * entry that is not yet readable, the written array records which value indexes were handed a
 * file, with one slot per cache value.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Edits the values of a cache entry.
 */
public final class DiskLruCacheEditor {
    final CacheEntry entry;
    final DiskCache cache;
    final boolean[] written;
    private boolean committed;

    DiskLruCacheEditor(DiskCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
        // Null for an already readable entry, since only a new entry needs per-index tracking.
        this.written = (entry.readable) ? null : new boolean[cache.valueCount];
    }

    /**
     * Returns the file to be used to cache an entry value.
     */
    public File newFile(int index) {
        synchronized (cache) {
            // Rejects use once the cache has given the entry to another editor or to none.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                written[index] = true;
            }
            File dirtyFile = entry.getDirtyFile(index);
            if (!cache.directory.exists()) {
                // Recreates the cache directory if it is gone, so the caller can create the dirty
                // file.
                cache.directory.mkdirs();
            }
            return dirtyFile;
        }
    }

    /**
     * Commits this edit.
     */
    public void commit() throws IOException {
        cache.completeEdit(this, true);
        committed = true;
    }

    /**
     * Aborts this edit.
     */
    public void abort() throws IOException {
        cache.completeEdit(this, false);
    }

    /**
     * For finally blocks: aborts only if commit did not complete, since committed is set after
     * completeEdit returns; an IOException from the abort is dropped.
     */
    public void abortUnlessCommitted() {
        if (!committed) {
            try {
                abort();
            } catch (IOException ignored) {
            }
        }
    }

}
