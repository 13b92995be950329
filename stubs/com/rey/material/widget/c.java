/*
 * Stand-in for the material widgets library's switch listener under its obfuscated name `c` (that build
 * is served by no registry; the served build names it Switch.OnCheckedChangeListener): a(switch, checked)
 * is called each time the switch is flipped. Being a Switch.OnCheckedChangeListener, it is set with
 * Switch.setOnCheckedChangeListener.
 */
package com.rey.material.widget;

public interface c extends Switch.OnCheckedChangeListener {

    void a(Switch view, boolean checked);

    @Override
    default void onCheckedChanged(Switch view, boolean checked) {
        a(view, checked);
    }
}
