/*
 * Test helper: MyApplication.onCreate installs the one CrashHandler as the JVM's default handler in
 * each test, and from the second test on it would read itself as the handler before it, so an
 * uncaught exception would recurse through it. Surefire calls this listener (pom.xml) after each
 * test to put back the handler the JVM had before the first test.
 */
package com.evnetra.htjy.android;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class DefaultHandlerReset extends RunListener {

    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }
}
