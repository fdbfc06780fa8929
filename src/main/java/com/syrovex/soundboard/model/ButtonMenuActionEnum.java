/*
 * Lists the actions that the sound context menu can offer.
 */
package com.syrovex.soundboard.model;

public enum ButtonMenuActionEnum {
    SHARE, CALL, NOTIFICATION, ALARM, ALL
}
