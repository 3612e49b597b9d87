/*
 * Single-method callback interface whose perform takes no arguments and returns nothing.
 */
package app.util;

public interface ActionCallback {

    void perform();
}
