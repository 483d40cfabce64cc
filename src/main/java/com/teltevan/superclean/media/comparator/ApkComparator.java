/*
 * Sorts by locale collation through one Collator held per comparator instance rather than by
 * String.compareTo, so labels are not ordered by raw char codes.
 */
package com.teltevan.superclean.media.comparator;

import com.teltevan.superclean.model.ApkBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders apps by their label, in Chinese collation order.
 */
public class ApkComparator implements Comparator<ApkBean> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ApkBean lhs, ApkBean rhs) {
        return collator.compare(lhs.getAppName(), rhs.getAppName());
    }
}
