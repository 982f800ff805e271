/*
 * Builds a rebound SpringChain, adds one listener-backed spring per add call and hands out
 * wrappers for the springs and the control spring. add must be called at least once before
 * getControlAnimation, because that call picks spring 0 as the control. Moving the control spring
 * drives the others along the chain.
 */
package com.dorradex.rating;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of springs, handed on to rebound's SpringChain. The first spring added leads the chain.
 */
final class SpringAnimationChain {
    private final SpringChain chain;

    private SpringAnimationChain(SpringChain chain) {
        this.chain = chain;
    }

    /**
     * In rebound the main tension and friction go to the control spring and the attachment pair to
     * each spring that follows it.
     */
    static SpringAnimationChain create(int mainTension, int mainFriction, int attachmentTension,
                                       int attachmentFriction) {
        return new SpringAnimationChain(
                SpringChain.create(mainTension, mainFriction, attachmentTension, attachmentFriction));
    }

    /**
     * Each call makes a new spring that carries this listener; the order of the calls is the order
     * of the chain.
     */
    final SpringAnimationChain add(SpringAnimationListener listener) {
        chain.addSpring(listener);
        return this;
    }

    /**
     * New wrappers are made on each call, but they wrap the chain's own springs, so changing one
     * changes the chain.
     */
    final List<SpringAnimation> getAll() {
        List<SpringAnimation> springs = new ArrayList<>();
        for (Spring spring : chain.getAllSprings()) {
            springs.add(new SpringAnimation(spring));
        }
        return springs;
    }

    /**
     * Index 0 is the first spring added; with no springs added, the lookup of index 0 in rebound's
     * list throws.
     */
    final SpringAnimation getControlAnimation() {
        // rebound has no control spring until an index is set; that also gives it the main config.
        return new SpringAnimation(chain.setControlSpringIndex(0).getControlSpring());
    }
}
