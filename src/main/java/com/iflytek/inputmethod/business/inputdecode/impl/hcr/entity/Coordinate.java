/*
 * Collects a stroke's points as two parallel Integer lists, X and Y, and converts them to int
 * arrays for calls that take separate coordinate arrays. Points are only added in pairs, which
 * keeps the lists the same length.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

import java.util.ArrayList;
import java.util.List;

public class Coordinate
{
    /**
     * These lists are public, so code that writes to them directly must keep them the same length.
     */
    public ArrayList<Integer> X = new ArrayList<Integer>();
    public ArrayList<Integer> Y = new ArrayList<Integer>();
    
    public void addPoint(int x, int y)
    {
        X.add(x);
        Y.add(y);
    }
    
    public void addPoint(List<Integer> x, List<Integer> y)
    {
        // Lists of different lengths are ignored without notice, so neither list grows and the
        // pairing holds.
        if (x.size() == y.size())
        {
            X.addAll(x);
            Y.addAll(y);
        }
    }
    
    /**
     * Checks only X, relying on both lists having the same length.
     */
    public boolean isEmpty()
    {
        return X.isEmpty();
    }
    
    public int getSize()
    {
        return X.size();
    }
    
    public void clearPoints()
    {
        X.clear();
        Y.clear();
    }
    
    public int[] getXArray()
    {
        int len = X.size();
        int[] x = new int[len];
        for (int i = 0; i < len; i++) {
            x[i] = X.get(i);
        }
        return x;
    }

    /**
     * Returns the live list, not a copy, so caller edits change the stored points.
     */
    public List<Integer> getXList() {
        return X;
    }

    public List<Integer> getYList() {
        return Y;
    }
    
    public int[] getYArray()
    {
        int len = Y.size();
        int[] y = new int[len];
        for (int i = 0; i < len; i++) {
            y[i] = Y.get(i);
        }
        return y;
    }
    
    /**
     * Returns -1 when there are no points.
     */
    public int getStartX()
    {
        return X.isEmpty() ? -1 : X.get(0);
    }
    
    public int getStartY()
    {
        return Y.isEmpty() ? -1 : Y.get(0);
    }
}
