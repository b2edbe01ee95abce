/*
 * Declares one entry point that takes a MainActivity for member injection.
 */
package com.mellaza.gen5.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
