package com.seldetor.textonphoto.model;

import java.util.List;

public class GradientCustom {
    private List<String> colors;
    private boolean selected;

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
