/*
 * Nests a removal callback whose only method, onRemove, does nothing unless an implementer
 * overrides it.
 */
package com.mivaro.mobile.lsy.pageguide.highlight.interfaces;

public interface HighLightInterface {

    /**
     * Told when a guide is closed.
     */
    interface OnRemoveCallback {
        default void onRemove() {
        }
    }
}
