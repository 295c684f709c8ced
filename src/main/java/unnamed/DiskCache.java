package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * 磁盘缓存的目录与每个键的值个数；只保留编辑器提交/放弃时要用的部分，没有日志
 */
final class DiskCache {
    final File directory;
    final int valueCount;

    DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * 提交时把写过的临时文件换成正式文件并记下长度；放弃时删除临时文件
     */
    synchronized void completeEdit(DiskLruCacheEditor editor, boolean success) throws IOException {
        CacheEntry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                if (clean.exists() && !clean.delete() || !dirty.renameTo(clean)) {
                    throw new IOException("cannot commit " + clean);
                }
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        entry.readable = entry.readable || success;
    }
}
