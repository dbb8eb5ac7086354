/*
 * Plain data holder with a day id, a city id, six named time strings and six matching sn-prefixed
 * Integer fields; it has no logic.
 */
package com.telvimex.imsakiye.background;

public class AlarmModel {

    public Integer GunId;
    public Integer SehirId;

    public String Imsak;
    public String Gunes;
    public String Ogle;
    public String Ikindi;
    public String Aksam;
    public String Yatsi;

    public Integer snImsak;
    public Integer snGunes;
    public Integer snOgle;
    public Integer snIkindi;
    public Integer snAksam;
    public Integer snYatsi;
}
