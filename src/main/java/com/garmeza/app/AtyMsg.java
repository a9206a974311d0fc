package com.garmeza.app;

/**
 * Message screen opened from the side menu; the screen is ActivityMessage.
 */
public class AtyMsg extends ActivityMessage {
}
