// Stand-in for MinetopiaSDB's player data.
package nl.minetopiasdb.api.playerdata.objects;

public class OnlineSDBPlayer {
    private final String[] data;

    public OnlineSDBPlayer(String data) {
        this.data = data.split(":");
    }

    public int getLevel() {
        return Integer.parseInt(data[1]);
    }

    public String getPrefix() {
        return data[2];
    }

    public String getPrefixColor() {
        return data[3];
    }

    public String getLevelColor() {
        return data[4];
    }
}
