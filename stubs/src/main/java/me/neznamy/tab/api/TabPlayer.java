// Stand-in for the TAB API's TabPlayer.
package me.neznamy.tab.api;

public interface TabPlayer {
    void setValueTemporarily(EnumProperty property, String value);
}
