/*
 * Checks that MemoryCache returns each value under its int key, returns null for a key that was
 * never put, and returns null for every key after clear.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

    @Test
    public void keepsValuesByIntKeyUntilCleared() {
        MemoryCache<String> cache = new MemoryCache<>();
        cache.put(1, "one");
        cache.put(2, "two");
        assertEquals("one", cache.get(1));
        assertEquals("two", cache.get(2));
        assertNull(cache.get(3));
        cache.clear();
        assertNull(cache.get(1));
        assertNull(cache.get(2));
    }
}
