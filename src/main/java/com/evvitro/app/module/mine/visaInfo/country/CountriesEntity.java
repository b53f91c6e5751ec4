/*
 * Plain data holder with 26 fields, A through Z, each a List<CountryEntity> with its own getter
 * and setter and no other logic. Every field starts as null until its setter runs. No accessor
 * copies, sorts or checks the list it stores or returns.
 */
package com.evvitro.app.module.mine.visaInfo.country;

import java.util.List;

public class CountriesEntity {
    /**
     * Each of these fields stays null until its setter assigns it, so callers must check for null
     * before iterating.
     */
    private List<CountryEntity> A;
    private List<CountryEntity> B;
    private List<CountryEntity> C;
    private List<CountryEntity> D;
    private List<CountryEntity> E;
    private List<CountryEntity> F;
    private List<CountryEntity> G;
    private List<CountryEntity> H;
    private List<CountryEntity> I;
    private List<CountryEntity> J;

    /**
     * Returns the stored reference itself, so changes a caller makes to the list show up in this
     * object.
     */
    public List<CountryEntity> getA() {
        return A;
    }

    /**
     * Stores the given list as is, including null, and replaces any earlier list for that field.
     */
    public void setA(List<CountryEntity> list) {
        this.A = list;
    }

    public List<CountryEntity> getB() {
        return B;
    }

    public void setB(List<CountryEntity> list) {
        this.B = list;
    }

    public List<CountryEntity> getC() {
        return C;
    }

    public void setC(List<CountryEntity> list) {
        this.C = list;
    }

    public List<CountryEntity> getD() {
        return D;
    }

    public void setD(List<CountryEntity> list) {
        this.D = list;
    }

    public List<CountryEntity> getE() {
        return E;
    }

    public void setE(List<CountryEntity> list) {
        this.E = list;
    }

    public List<CountryEntity> getF() {
        return F;
    }

    public void setF(List<CountryEntity> list) {
        this.F = list;
    }

    public List<CountryEntity> getG() {
        return G;
    }

    public void setG(List<CountryEntity> list) {
        this.G = list;
    }

    public List<CountryEntity> getH() {
        return H;
    }

    public void setH(List<CountryEntity> list) {
        this.H = list;
    }

    public List<CountryEntity> getI() {
        return I;
    }

    public void setI(List<CountryEntity> list) {
        this.I = list;
    }

    public List<CountryEntity> getJ() {
        return J;
    }

    public void setJ(List<CountryEntity> list) {
        this.J = list;
    }

    /**
     * These are declared after the accessors for A to J, and field order has no effect on access
     * in Java. They follow the same null-until-set rule as the first ten fields.
     */
    private List<CountryEntity> K;
    private List<CountryEntity> L;
    private List<CountryEntity> M;
    private List<CountryEntity> N;
    private List<CountryEntity> O;
    private List<CountryEntity> P;
    private List<CountryEntity> Q;
    private List<CountryEntity> R;
    private List<CountryEntity> S;
    private List<CountryEntity> T;
    private List<CountryEntity> U;
    private List<CountryEntity> V;
    private List<CountryEntity> W;
    private List<CountryEntity> X;
    private List<CountryEntity> Y;
    private List<CountryEntity> Z;

    /**
     * Same pattern as getA: the returned list is the live field value, or null if setK was never
     * called.
     */
    public List<CountryEntity> getK() {
        return K;
    }

    /**
     * Like setA, this keeps a reference to the caller's list rather than a copy, so later edits to
     * that list by the caller are visible here.
     */
    public void setK(List<CountryEntity> list) {
        this.K = list;
    }

    public List<CountryEntity> getL() {
        return L;
    }

    public void setL(List<CountryEntity> list) {
        this.L = list;
    }

    public List<CountryEntity> getM() {
        return M;
    }

    public void setM(List<CountryEntity> list) {
        this.M = list;
    }

    public List<CountryEntity> getN() {
        return N;
    }

    public void setN(List<CountryEntity> list) {
        this.N = list;
    }

    public List<CountryEntity> getO() {
        return O;
    }

    public void setO(List<CountryEntity> list) {
        this.O = list;
    }

    public List<CountryEntity> getP() {
        return P;
    }

    public void setP(List<CountryEntity> list) {
        this.P = list;
    }

    public List<CountryEntity> getQ() {
        return Q;
    }

    public void setQ(List<CountryEntity> list) {
        this.Q = list;
    }

    public List<CountryEntity> getR() {
        return R;
    }

    public void setR(List<CountryEntity> list) {
        this.R = list;
    }

    public List<CountryEntity> getS() {
        return S;
    }

    public void setS(List<CountryEntity> list) {
        this.S = list;
    }

    public List<CountryEntity> getT() {
        return T;
    }

    public void setT(List<CountryEntity> list) {
        this.T = list;
    }

    public List<CountryEntity> getU() {
        return U;
    }

    public void setU(List<CountryEntity> list) {
        this.U = list;
    }

    public List<CountryEntity> getV() {
        return V;
    }

    public void setV(List<CountryEntity> list) {
        this.V = list;
    }

    public List<CountryEntity> getW() {
        return W;
    }

    public void setW(List<CountryEntity> list) {
        this.W = list;
    }

    public List<CountryEntity> getX() {
        return X;
    }

    public void setX(List<CountryEntity> list) {
        this.X = list;
    }

    public List<CountryEntity> getY() {
        return Y;
    }

    public void setY(List<CountryEntity> list) {
        this.Y = list;
    }

    /**
     * The last of the 26 getters, and like the others it may return null.
     */
    public List<CountryEntity> getZ() {
        return Z;
    }

    /**
     * Passing null clears the field back to its initial state.
     */
    public void setZ(List<CountryEntity> list) {
        this.Z = list;
    }
}
