/*
 * Thread factory that delegates creation to the Executors default factory, so priority and daemon
 * settings come from it, then gives every thread the same fixed name.
 */
package measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class FrontendThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    FrontendThreadFactory(MeasurementClient measurementClient) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        newThread.setName("ScionFrontendApi");
        return newThread;
    }
}
