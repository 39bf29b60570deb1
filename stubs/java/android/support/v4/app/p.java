/*
 * Stand-in for the support library's FragmentManager (obfuscated as p): it wraps the framework
 * FragmentManager that hosts the Fragment peers.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class p {

    final FragmentManager manager;

    public p(FragmentManager manager) {
        this.manager = manager;
    }
}
