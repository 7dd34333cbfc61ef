/*
 * Holds the fixed page addresses the activity loads. Each one is built by appending a path to one
 * base address, so HOME is the base itself and SPORTS is the base plus "sports".
 */
package com.velvinix.karvinok.sportsena;

//путь к главному сайту
class UrlConstants {
    /**
     * Every page address is built on this value, so it must keep its trailing slash. Its scheme
     * and host must also pass isSiteUrl in MainActivity, or links inside the pages would open
     * outside the app.
     */
    private static final String HOSTNAME = "https://m.wagerhub.example/";

    static final String HOME = HOSTNAME;
    static final String TVBET = HOSTNAME + "casino/run?id=2118";
    static final String VIRTUAL_SPORT = HOSTNAME + "virtual-sport";
    static final String SPORTS = HOSTNAME + "sports";
    static final String TABLE_GAMES = HOSTNAME + "table-games";
    static final String LIVE_CASINO = HOSTNAME + "live";
    static final String CASINO = HOSTNAME + "casino";
    static final String REG_LOG = HOSTNAME + "login";
    static final String ABOUT_US = HOSTNAME + "about";
    static final String AGREEMENT = HOSTNAME + "agreement";
    static final String CONTACTS = HOSTNAME + "contact";
    static final String NEWS = HOSTNAME + "news";
    static final String BONUSES = HOSTNAME + "bonuses";
    static final String AFFILIATE = HOSTNAME + "affiliate";
    static final String BET_ADVISOR = HOSTNAME + "betadvisor";


}
