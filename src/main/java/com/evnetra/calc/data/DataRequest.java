/*
 * Mutable parameter object handed to a DataProvider; callers set its fields one by one before the
 * call.
 */
package com.evnetra.calc.data;

public class DataRequest {
    private long timestamp;
    private int level;
    private int rank;
    private int type;
    private int count;
    private String label;
    private int score;

    /**
     * Like timestamp, type has a setter but no getter in this class, so nothing shown here reads
     * it back.
     */
    public void setType( int type ) {
        this.type = type;
    }

    public void setCount( int count ) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel( String label ) {
        this.label = label;
    }

    public void setTimestamp( long timestamp ) {
        this.timestamp = timestamp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel( int level ) {
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank( int rank ) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore( int score ) {
        this.score = score;
    }
}
