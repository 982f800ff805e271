/*
 * Turns rebound's spring callbacks into onUpdate and onEnd calls that take a SpringAnimation
 * wrapper, so subclasses never touch a Spring directly.
 */
package com.dorradex.rating;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Hears one spring of a chain: onUpdate on each step, onEnd when it comes to rest.
 */
abstract class SpringAnimationListener extends SimpleSpringListener {

    /**
     * The bridge methods are final, so subclasses hook in only through onUpdate and onEnd.
     */
    @Override
    public final void onSpringUpdate(Spring spring) {
        onUpdate(new SpringAnimation(spring));
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        onEnd(new SpringAnimation(spring));
    }

    /**
     * The empty defaults let a subclass override just one of the two methods.
     */
    public void onUpdate(SpringAnimation spring) {
    }

    public void onEnd(SpringAnimation spring) {
    }
}
