// Stand-in for the gallery picker library.
package com.yalantis.ucrop.model;

public class AspectRatio {

    public AspectRatio(String title, float x, float y) {
    }
}
