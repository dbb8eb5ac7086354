/*
 * Carries one ayet's data in public fields (sure and ayet numbers, names, texts, cüz and page) for
 * the Quran list adapters to display.
 */
package com.telvimex.imsakiye.model;

public class KuranModel {
    public int Id;
    public String SureAdiTurkce;
    public String SureAdiArapca;
    public int Sure;
    public int Ayet;
    public String textArapca;
    public String textTurkce;
    public String textMeal;
    public String sureAyetSayac;
    public int Cuz;
    public int Sayfa;
    public Boolean Favori;
    public String FavoriText;
    public Boolean Secde;
    public String htmlTextArapca;
}
