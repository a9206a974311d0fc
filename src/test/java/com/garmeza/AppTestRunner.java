package com.garmeza;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric with the server stand-in: started once, before any Application is made, so that
 * URLConstant.DOMAIN points at it; tests share it (its classes are not reloaded per sandbox).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final StubServer SERVER;

    static {
        try {
            SERVER = new StubServer("stubs/stubserver/seed");
            System.setProperty("garmeza.domain", SERVER.start());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** Each test starts as on a new start of the app's process (see AppDriver.FreshProcess). */
    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppDriver.FreshProcess.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
