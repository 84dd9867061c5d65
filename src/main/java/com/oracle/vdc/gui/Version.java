/*
 * Holds the client's product and version strings as package-private constants, with the full
 * version assembled by concatenation.
 */
package com.oracle.vdc.gui;

public class Version {
    static final String ALP_CLIENTVERSION_BUILD = "27";
    static final String ALP_VENDOR = "Examplesoft";
    static final String ALP_PRODUCT = "SunRayS1";
    static final String ALP_CLIENTVERSION_MAJOR = "3.2";
    static final String ALP_CLIENTVERSION_MINOR = "0";
    static final String ALP_CLIENTVERSION = ALP_CLIENTVERSION_MAJOR + "." + ALP_CLIENTVERSION_MINOR;
    static final String ALP_CLIENTVERSION_FULL = ALP_CLIENTVERSION + "." + ALP_CLIENTVERSION_BUILD;
    static final String ALP_PRODUCT_NAME = "Examplesoft Virtual Desktop Client";
    static final String ALP_PRODUCT_COPYRIGHT="Copyright \u00A9 2010-2013, Examplesoft and/or its affiliates. All rights reserved.";

}
