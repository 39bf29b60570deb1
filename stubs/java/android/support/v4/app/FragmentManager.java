/*
 * Stand-in for the support library's FragmentManager: it wraps the framework FragmentManager
 * that hosts the Fragment peers.
 */
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
