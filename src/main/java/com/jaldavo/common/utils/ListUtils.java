/*
 * Null-tolerant emptiness checks and splitting of a list into copied fixed-size slices.
 */
package com.jaldavo.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /** Consecutive slices of at most size elements. */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // Example: 5 elements with size 2 give slices [0,2), [2,4) and [4,5); size must be above
        // zero for i to advance.
        for (int i = 0; i < list.size(); i += size) {
            // Each slice is copied, so later changes to the source list do not reach the result.
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }
}
