/*
 * Plain data holder with public mutable fields whose text form is just ZikirAdi.
 */
package com.telvimex.imsakiye.model;

public class ZikirModel {
    /*
     *  Variables
     */
    public int ZikirId;
    public String ZikirAdi = null;
    public int ZikirImame;
    public int ZikirHedef;
    public int ZikirCekilen;

    @Override
    public String toString() {
        // Returns null when ZikirAdi was never assigned.
        return this.ZikirAdi;
    }

}
