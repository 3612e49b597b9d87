package app.ui.fragments;

import j.a.e.b_2;

/**
 * Keeps a reference to the owning fragment for the b_2 callback.
 */
public class ClickListenerHolder implements b_2 {

    public final OnlineClassesByDateFragment owner;

    public ClickListenerHolder( OnlineClassesByDateFragment owner) {
        this.owner = owner;
    }
}
