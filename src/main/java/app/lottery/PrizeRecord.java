/*
 * A read-only model of one award, filled from the JSON keys ctime, name and prize; every value
 * stays a string, the amount included.
 */
package app.lottery;

import app.json.JsonField;

/**
 * One prize pool award: when, who and how much.
 */
public final class PrizeRecord {
    @JsonField("ctime")
    private String ctime;
    @JsonField("name")
    private String name;
    @JsonField("prize")
    private String prize;

    public String getCtime() {
        return ctime;
    }

    public String getName() {
        return name;
    }

    public String getPrize() {
        return prize;
    }
}
