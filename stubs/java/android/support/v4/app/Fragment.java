/*
 * Stand-in for the support library's Fragment, with the members this app calls. Each Fragment is
 * hosted by a framework android.app.Fragment peer that forwards the framework's lifecycle to it,
 * so views, lifecycle and child managers are the framework's own.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    final Peer peer = new Peer(this);
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        return peer.getActivity();
    }

    public Context getContext() {
        return getActivity();
    }

    public FragmentManager getChildFragmentManager() {
        // Each call wraps the peer's child manager in a new FragmentManager, unlike the support
        // library, which gives back the same child manager object every time.
        return new FragmentManager(peer.getChildFragmentManager());
    }

    /**
     * The hint is ignored in this stub; the support library stores it, and getUserVisibleHint
     * returns it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** The framework fragment that hosts a support Fragment. */
    public static class Peer extends android.app.Fragment {
        private final Fragment owner;

        public Peer() {
            this(new Fragment());
        }

        Peer(Fragment owner) {
            this.owner = owner;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            owner.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            owner.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner.onDetach();
        }
    }
}
