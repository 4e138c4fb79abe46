// Stands in for the service SDK's URL settings: the current environment name.
package com.mivaro.service.ebuy.config;

public class SuningUrl {
    public static String ENVIRONMENT = "";
}
