package com.seldetor.textonphoto.model;

import java.util.List;

/**
 * One palette of assets/colorPalette.json: each item is a list of colour strings.
 */
public class GradientColor {
    private List<List<String>> items;

    public List<List<String>> getItems() {
        return items;
    }
}
