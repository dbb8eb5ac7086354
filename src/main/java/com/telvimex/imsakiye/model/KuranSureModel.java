/*
 * Holds one sure's id and its three name strings.
 */
package com.telvimex.imsakiye.model;

public class KuranSureModel {
    public int SureId;
    public String SureAdiTurkce;
    public String SureAdiArapca;
    public String SureAdiTurkceSureli;
}
