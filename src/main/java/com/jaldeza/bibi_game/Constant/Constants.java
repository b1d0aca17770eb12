/*
 * Shared mutable holders for two IDs; both stay null until assigned.
 */
package com.jaldeza.bibi_game.Constant;

/**
 * IDs that MyApplication reads from the manifest at start, for the screens to use.
 */
public class Constants {

    public static String channelID;
    public static String gameID;
}
