/*
 * One listed day: year, day and type ids plus three display strings.
 */
package com.telvimex.imsakiye.model;

public class OnemliGunlerModel {
    public int SeneId;
    public int GunId;
    public int DiniGunTypeId;
    public String GunBaslik;
    public String MiladiGun;
    public String KalanGun;
}
