package com.lorvodex.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A note's media as the back end sends it: its images, the first of which sets the card's shape.
 */
public class NativeMediaBean {
    public List<ImageBean> images_list = new ArrayList<>();
}
