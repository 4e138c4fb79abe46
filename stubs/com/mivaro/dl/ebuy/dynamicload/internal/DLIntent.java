// Stands in for the plugin loader's intent naming a plugin package and class.
package com.mivaro.dl.ebuy.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {
    String pluginPackage;
    String pluginClass;

    public void setPluginPackage(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public void setPluginClass(String pluginClass) {
        this.pluginClass = pluginClass;
    }
}
