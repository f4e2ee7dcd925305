/*
 * Base for read-only Map.Entry implementations: subclasses supply getKey and getValue, and this
 * class builds equality, hashing and text from those two calls alone. Equality compares key and
 * value with a helper resolved at runtime, and setValue always rejects changes.
 */
package app.core;

import java.util.Map;

import javax.annotation.Nullable;

import unnamed.DexLoader1;

public abstract class AbstractEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Any Map.Entry can match, not only subclasses, so an entry from another map compares
        // equal when its key and value match.
        if (object instanceof Map.Entry) {
            final Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            return equal(this.getKey(), that.getKey())
                    && equal(this.getValue(), that.getValue());
        }

        return false;
    }

    // Looks up the equality helper at runtime and rethrows whatever it threw.
    private static boolean equal(@Nullable Object first, @Nullable Object second) {
        try {
            return (Boolean) DexLoader1.findClass("o.\u150b")
                    .getMethod("equal", Object.class, Object.class).invoke(null, first, second);
        } catch (Throwable e) {
            throw AbstractEntry.<RuntimeException>rethrow(e.getCause());
        }
    }

    @Override
    public int hashCode() {
        final K k = getKey();
        final V v = getValue();

        // Null parts hash as 0 and the two hashes are XORed, so a key hashing to 5 with a value
        // hashing to 3 gives 5 ^ 3 = 6.
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    @Override
    public String toString() {
        return String.valueOf(getKey()) + '=' + String.valueOf(getValue());
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
