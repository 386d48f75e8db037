/*
 * Keeps values in memory under int keys in an LruCache, which drops the least recently used entry
 * when full. While disabled, put stores nothing and get returns null, but clear always empties the
 * cache.
 */
package app.cache;

import android.util.LruCache;

/**
 * 基于 LruCache 的内存缓存
 */
public class MemoryCache<T> implements Cache<T> {

    private LruCache<Integer, T> cache;

    private boolean enabled = true;

    public MemoryCache() {
        initCache();
    }

    private void initCache() {
        // sizeOf is not overridden, so LruCache counts each entry as 1 and this limit is 2,097,152
        // entries.
        int maxSize = 2 * 1024 * 1024;

        cache = new LruCache<Integer, T>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key, T oldValue, T newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    public void put(int key, T value) {
        if (!enabled) return;

        cache.put(key, value);
    }

    public T get(int key) {
        if (!enabled) return null;

        return cache.get(key);
    }

    public void clear() {
        cache.evictAll();
    }

}
