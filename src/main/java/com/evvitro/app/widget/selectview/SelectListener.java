/*
 * Callback for picker results: each dialog fills the levels it has and passes null for the rest.
 */
package com.evvitro.app.widget.selectview;

public interface SelectListener<T> {
    void onSelect(T first, T second, T third);

}
