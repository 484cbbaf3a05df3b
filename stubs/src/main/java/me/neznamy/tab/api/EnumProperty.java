// Stand-in for the TAB API's EnumProperty.
package me.neznamy.tab.api;

public enum EnumProperty {
    BELOWNAME
}
