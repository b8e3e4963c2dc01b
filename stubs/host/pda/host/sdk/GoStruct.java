// Host side: stands in for the native scan-data library's Go struct values: the fields of one struct, kept per proxy.
package pda.host.sdk;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadow.api.Shadow;

public class GoStruct {
    private static final AtomicInteger lastRefnum = new AtomicInteger();

    private final Map<String, Object> fields = new LinkedHashMap<>();

    // Go-side refnums are negative
    static int newRef() {
        return lastRefnum.decrementAndGet();
    }

    // The fields of a bound struct, as given to its setters (a copy)
    static Map<String, Object> fieldsOf(Object proxy) {
        GoStruct s = Shadow.extract(proxy);
        synchronized (s.fields) {
            return new LinkedHashMap<>(s.fields);
        }
    }

    // Sets the fields of a bound struct, as Go does when it hands a value to Java
    static <T> T fill(T proxy, Map<String, Object> values) {
        GoStruct s = Shadow.extract(proxy);
        synchronized (s.fields) {
            s.fields.putAll(values);
        }
        return proxy;
    }

    // Go strings are never null: an unset or nil string reads as ""
    String str(String key) {
        Object v = get(key);
        return v == null ? "" : (String) v;
    }

    long lng(String key) {
        Object v = get(key);
        return v == null ? 0L : ((Number) v).longValue();
    }

    boolean bool(String key) {
        Object v = get(key);
        return v != null && (Boolean) v;
    }

    void put(String key, Object v) {
        synchronized (fields) {
            fields.put(key, v == null ? "" : v);
        }
    }

    private Object get(String key) {
        synchronized (fields) {
            return fields.get(key);
        }
    }
}
