package com.cytevo.manager.helper;

import com.cytevo.manager.api.model.RarityModel;

import java.util.Comparator;

/**
 * Orders rarities by their sort order (set by the repository); rarities without one come last.
 */
public class RarityComparator implements Comparator<RarityModel> {

    @Override
    public int compare(RarityModel first, RarityModel second) {
        String a = first.getOrder();
        String b = second.getOrder();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }
}
