/*
 * Five independent flags, one for each named vakit, each false until it is set.
 */
package com.telvimex.imsakiye.model;

public class VakitKazaNamaziModel {
    public boolean vakitKazaSabah = false;
    public boolean vakitKazaOgle = false;
    public boolean vakitKazaIkindi = false;
    public boolean vakitKazaAksam = false;
    public boolean vakitKazaYatsi = false;
}
