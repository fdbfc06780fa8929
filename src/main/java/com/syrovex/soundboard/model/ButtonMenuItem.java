/*
 * An immutable description of one choice in the sound dialog, pairing the action to run with the
 * label and the drawable resource id that the row shows.
 */
package com.syrovex.soundboard.model;

/**
 * One row of the sound dialog: its action, its text and its icon.
 */
public class ButtonMenuItem {
    private final ButtonMenuActionEnum actionEnum;
    private final String text;
    private final int icon;

    public ButtonMenuItem(ButtonMenuActionEnum actionEnum, String text, int icon) {
        this.actionEnum = actionEnum;
        this.text = text;
        this.icon = icon;
    }

    public ButtonMenuActionEnum getActionEnum() {
        return actionEnum;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
