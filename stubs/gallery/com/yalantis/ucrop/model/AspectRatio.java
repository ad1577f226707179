package com.yalantis.ucrop.model;

// TODO(issue 7)
public class AspectRatio {

    public AspectRatio(String title, float x, float y) {
    }
}
