// Stand-in for Google Play services' com.google.android.gms.common.Feature (not served by Maven
// Central): the name of an API feature.
package com.google.android.gms.common;

public class Feature {
    private final String name;

    public Feature(String name) {
        this.name = name;
    }
}
