/*
 * Generic row model. A Builder fills a map of keys to values that keeps insertion order, build
 * returns that entity, and readers fetch values with getField.
 */
package pda.cn.sto.sxz.bean;

import java.util.LinkedHashMap;

/**
 * A list row made of named fields (MultipleFields keys), built with builder().setField(..).build().
 */
public class MultipleItemEntity {

    /**
     * LinkedHashMap keeps the order in which keys were first set; setting a key again keeps its
     * place but replaces the value.
     */
    private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public Object getField(Object key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return fields.get(key);
    }

    public static class Builder {

        private final MultipleItemEntity entity = new MultipleItemEntity();

        public Builder setField(Object key, Object value) {
            entity.fields.put(key, value);
            return this;
        }

        public MultipleItemEntity build() {
            // Returns the same instance, not a copy, so later setField calls on this builder still
            // change it.
            return entity;
        }
    }
}
