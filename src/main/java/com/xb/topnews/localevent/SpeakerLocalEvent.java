/*
 * Holds no fields, so any two instances carry the same information.
 */
package com.xb.topnews.localevent;

public class SpeakerLocalEvent {
}
