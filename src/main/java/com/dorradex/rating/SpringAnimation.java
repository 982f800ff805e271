/*
 * A thin wrapper over one rebound Spring: each method forwards the call, and the setters return
 * this for chaining.
 */
package com.dorradex.rating;

import com.facebook.rebound.Spring;

/**
 * One spring of a chain, handed on to rebound's Spring.
 */
final class SpringAnimation {
    private final Spring spring;

    SpringAnimation(Spring spring) {
        this.spring = spring;
    }

    /**
     * rebound's setAtRest makes the current value the end value and sets the velocity to zero, so
     * the spring stops where it is.
     */
    final SpringAnimation setAtRest() {
        spring.setAtRest();
        return this;
    }

    final SpringAnimation setEndValue(double endValue) {
        spring.setEndValue(endValue);
        return this;
    }

    /**
     * The value moves from the spring's start toward its end value as rebound steps it.
     */
    final double getCurrentValue() {
        return spring.getCurrentValue();
    }
}
