/*
 * A thin static wrapper that hands a context and an anim resource id to
 * AnimationUtils.loadAnimation and returns the new, unstarted Animation.
 */
package com.teltevan.superclean.common;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads view animations from anim resources.
 */
public class AnimationLoader {

// -------------------------- STATIC METHODS --------------------------

    public static Animation loadAnimation(Context context, int animRes) {
        return AnimationUtils.loadAnimation(context, animRes);
    }
}
