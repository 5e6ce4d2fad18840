/*
 * The process-wide settings: one field for each server the app talks to. MyApplication.onCreate
 * fills the app key, the directory server's two addresses and the open-account server's two
 * from the manifest meta-data; the directory server's reply (loading/) and the later account and
 * app-key replies fill the rest.
 * A field stays null until its reply has been read.
 */
package com.evnetra.htjy.android;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    /** Manifest meta-data HTJY_APP_KEY: the key the app-key checks send. */
    public static String appKey;

    /** The directory ("content") server, meta-data HTJY_CONTENTSERVER_URL_1; asked first. */
    public static String contentServerUrl1;

    /** The directory server's second address, meta-data HTJY_CONTENTSERVER_URL_2; asked when the first fails. */
    public static String contentServerUrl2;

    /** Quote front-ends: the route picked for each zone (rank-1 group order) of the directory reply. */
    public static Map<Integer, String> zuUrls = new HashMap<Integer, String>();

    /** HT (XML) trade server of the chosen exchange and environment (its rank-1 option). */
    public static String tradeUrl;

    /** The HT trade server's rank-2 address. */
    public static String secondaryUrl;

    /** The HT trade server's rank-3 address. */
    public static String tertiaryUrl;

    /** NY (JSON) trade server: requests go to tradeServer?req=name. */
    public static String tradeServer;

    /** User centre (sign-in, register, account binding). */
    public static String userServerUrl;

    /** SMS code gateway (rank 2 of the directory reply): /reqcode and /verifycode. */
    public static String smsServerUrl;

    /** Business-data collection server (telemetry and trade bill). */
    public static String dataServerUrl;

    /** Contest query service (statistics, ranks, points), from the contest app key. */
    public static String jsQueryServiceUrl;

    /** News front-end (rank 4 of the directory reply). */
    public static String newsServerUrl;

    /** MQTT push brokers (rank 3 of the directory reply). */
    public static String[] pushServerUrls;

    /** The running app's version, compared with the versions the server offers. */
    public static double appVersion;

    /**
     * The server that lists the open-account service of each exchange and environment
     * (AccountApi.buildQueryOpenAccountRequest, at the start), meta-data HTJY_OPENACCOUNT_URL_1:
     * no server reply names it (secondaryUrl and tertiaryUrl are one environment's trade
     * addresses, known only at login).
     */
    public static String openAccountUrl;

    /** Its backup, meta-data HTJY_OPENACCOUNT_URL_2; asked when the first fails. */
    public static String openAccountBackupUrl;
}
