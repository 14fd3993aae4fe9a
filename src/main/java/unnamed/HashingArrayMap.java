/*
 * Caches the map's hash code in a field and clears the cache whenever one of the overridden
 * mutators runs, so repeated hashCode calls on an unchanged map skip recomputing it.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An ArrayMap that caches its hash code until it is modified.
 */
public final class HashingArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * Zero means nothing is cached, so a map whose real hash is zero is recomputed on every call.
     */
    private int cachedHash;

    @Override
    public void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public V put(K k, V v) {
        // Reset before the change so the next hashCode sees the new entry.
        this.cachedHash = 0;
        return super.put(k, v);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> simpleArrayMap) {
        this.cachedHash = 0;
        super.putAll(simpleArrayMap);
    }

    @Override
    public V removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public V setValueAt(int i, V v) {
        this.cachedHash = 0;
        return super.setValueAt(i, v);
    }
}
