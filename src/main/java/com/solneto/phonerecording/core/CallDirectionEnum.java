/*
 * Numeric codes for call direction: IN is 0, OUT is 1.
 */
package com.solneto.phonerecording.core;

public enum CallDirectionEnum {
    IN(0),
    OUT(1);

    public int directionNo;

    private CallDirectionEnum(int directionNo) {
        this.directionNo = directionNo;
    }

    /**
     * Any code other than 0, such as 2 or -1, yields OUT.
     */
    public static CallDirectionEnum of(int directionNo) {
        return directionNo == 0 ? IN : OUT;
    }

    public int getDirectionNo() {
        return directionNo;
    }
}
