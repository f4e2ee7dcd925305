package app.core;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nullable;

/**
 * 缓存仓库接口
 * @param <K> 基本的键类型
 * @param <V> 值类型
 */
public interface CacheStore<K, V> {
    /**
     * 根据key获取注入数据
     *
     * @param key 必须不可为空
     * @return 返回key对应的值或null
     * @throws Throwable 获取注入过程中的异常
     */
    @Nullable
    V getIfPresent(Object key) throws Throwable;

    /**
     * 1.当存在key相关的值，直接返回
     * 2.当不存在时，通过loader进行注入
     * 3.return 返回获取注入的值
     *
     * @param key    必须不可为空
     * @param loader 通过loader进行注入
     * @return 返回获取注入的值或null
     * @throws Throwable 添加/注入过程中的异常
     */
    V get(K key, Callable<? extends V> loader)
            throws Throwable;

    /**
     * 返回keySet中已缓存的值
     *
     * @param keySet 需要查询的key
     * @return 返回获取的缓存值
     * @throws Throwable 获取过程中的异常
     */
    ImmutableMap<K, V> getAllPresent(Iterable<?> keySet) throws Throwable;

    /**
     * 通过使用{@code key} 和 {@code value}直接向缓存入值
     * 这将覆盖先前的{@code key}所代表的值
     *
     * @param key   key的类型
     * @param value 值的类型
     * @throws Throwable 添加/注入过程中的异常
     */
    void put(K key, V value) throws Throwable;

    /**
     * 将m中的键值对放入缓存
     *
     * @param m 需要设置的键值对
     * @throws Throwable 添加/注入过程中的异常
     */
    void putAll(Map<? extends K, ? extends V> m) throws Throwable;

    /**
     * 删除某个key的值
     *
     * @param key 删除的key必须不为空
     * @throws Throwable 删除过程中的异常
     */
    void invalidate(Object key) throws Throwable;

    /**
     * 删除keys对应的键值对
     *
     * @param keys 需要删除值的key
     * @throws Throwable 删除过程中的异常
     */
    void invalidateAll(Iterable<?> keys) throws Throwable;

    /**
     * 删除所有的缓存
     *
     * @throws Throwable 删除过程中的异常
     */
    void invalidateAll() throws Throwable;

    /**
     * @return 当前缓存中近似的实体个数
     * @throws Throwable 相关异常
     */
    long size() throws Throwable;

    /**
     * 返回缓存的统计信息
     *
     * @throws Throwable 相关异常
     */
    Object stats() throws Throwable;

    /**
     * 释放所能释放的
     *
     * @throws Throwable 相关异常
     */
    void cleanUp() throws Throwable;

    ConcurrentMap<K, V> asMap();
}
