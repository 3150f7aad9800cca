/*
 * Three priority levels, each holding an int, from 0 for HIGH to 2 for LOW.
 */
package com.lorvodex.skynet.annotations;

public enum Priority {
    HIGH(0),
    MIDDLE(1),
    LOW(2);
    
    public final int num;

    Priority(int num) {
        this.num = num;
    }

    public final int getNum() {
        return this.num;
    }
}
