// Stand-in for StuffAPI, the maker's library.
package me.welvidex.stuffapi;

public class StuffAPI {
    private static final StuffAPI instance = new StuffAPI();

    public static StuffAPI getInstance() { return instance; }
}
