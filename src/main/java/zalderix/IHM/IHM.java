/*
 * Runs the JavaFX application on its own thread and keeps a static ready flag. Controllers clear
 * the flag before queueing UI work, and panels set it once that work is done.
 */
package zalderix.IHM;

import zalderix.IHM.ApplicationJavaFX.ApplicationJavaFX;
import zalderix.Mue9tier.Carte;

public class IHM {

    private static Thread thread = null;
    private static volatile boolean ready = false;

    public IHM(Carte carte) {
        thread = new Thread(() -> {
            ApplicationJavaFX.launchWith(carte);
        });
    }

    synchronized public void start() throws InterruptedException {
        thread.start();

        // wait(1000) polls once a second, because setReady only writes the volatile flag and never
        // notifies this monitor.
        while (!ready) {
            wait(1000);
        }
    }

    public static void setReady() {
        ready = true;
    }

    public static void clearReady() {
        ready = false;
    }

    public static boolean isReady() {
        // Before any IHM has been built, callers are told the interface is ready.
        if (thread == null) {
            return true;
        }
        return ready;
    }

    public void waitUntilDone() throws InterruptedException {
        thread.join(0);
    }
}
