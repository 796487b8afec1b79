package com.cytevo.appbase.helper;

import java.util.List;

/**
 * Sort orders for user-arranged lists (models with getOrder()/setOrder(Long)): values are spaced
 * by a gap, so a moved item takes a value between its neighbours and only when no value is left
 * there is the whole list renumbered.
 */
public final class OrderHelper {

    public static final long GAP = 1_000_000L;

    private OrderHelper() {
    }

    /**
     * True when no order fits between the neighbours (either may be null, for the list's ends).
     */
    public static boolean needsReorderAll(Long previous, Long next) {
        if (previous != null && next != null) {
            return next - previous < 2;
        }
        if (previous != null) {
            return previous > Long.MAX_VALUE - GAP;
        }
        return next != null && next < Long.MIN_VALUE + GAP;
    }

    /**
     * True when the list, in display order, has a missing, repeated or decreasing order.
     */
    public static boolean needsReorderAll(List<?> items) {
        Long previous = null;
        for (Object item : items) {
            Long order = getOrder(item);
            if (order == null || (previous != null && order <= previous)) {
                return true;
            }
            previous = order;
        }
        return false;
    }

    /**
     * Numbers the items GAP, 2 * GAP, ... in list order.
     */
    public static void reorderAll(List<?> items) {
        for (int i = 0; i < items.size(); i++) {
            setOrder(items.get(i), (i + 1) * GAP);
        }
    }

    /**
     * Gives the item an order between its neighbours: halfway, or a gap beyond the only one.
     */
    public static void setOrder(Object item, Long previous, Long next) {
        long order;
        if (previous != null && next != null) {
            order = previous + (next - previous) / 2;
        } else if (previous != null) {
            order = previous + GAP;
        } else if (next != null) {
            order = next - GAP;
        } else {
            order = GAP;
        }
        setOrder(item, order);
    }

    private static Long getOrder(Object item) {
        try {
            Object order = item.getClass().getMethod("getOrder").invoke(item);
            return order == null ? null : ((Number) order).longValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No getOrder() on " + item.getClass(), e);
        }
    }

    private static void setOrder(Object item, long order) {
        try {
            item.getClass().getMethod("setOrder", Long.class).invoke(item, order);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No setOrder(Long) on " + item.getClass(), e);
        }
    }
}
