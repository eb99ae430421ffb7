/*
 * Loading the class constructs six ParamKey objects by name and keeps no reference to them, so
 * only what the ParamKey constructor itself does has any lasting effect.
 */
package app.security;

import app.keys.ParamKey;

// L1: Creates the provider configuration parameter keys
public final class ParamKeys {

    static {
        new ParamKey("threadLocalEcImplicitlyCa");
        new ParamKey("ecImplicitlyCa");
        new ParamKey("threadLocalDhDefaultParams");
        new ParamKey("DhDefaultParams");
        new ParamKey("acceptableEcCurves");
        new ParamKey("additionalEcParameters");
    }
}
