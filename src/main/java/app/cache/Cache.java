package app.cache;

/**
 * 缓存接口
 */
public interface Cache<T> {
}
