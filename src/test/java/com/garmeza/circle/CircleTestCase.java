package com.garmeza.circle;

import com.garmeza.AppDriver;

import org.junit.After;

/** The circle tests: each ends only after the server's answers still on their way have reached its screens. */
public abstract class CircleTestCase {

    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            AppDriver.idleFor(100);
        }
    }
}
