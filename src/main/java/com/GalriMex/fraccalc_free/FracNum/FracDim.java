package com.GalriMex.fraccalc_free.FracNum;

/**
 * Данные о дроби
 */
public class FracDim {

    /**
     * Widths and heights of the fraction's parts; all start at zero until assigned.
     */
    public int FontH = 0;
    public int FullPartW = 0; // ширина целой части
    public int NumW = 0;
    public int DenomW = 0;
    public int measuredW = 0;
    public int measuredH = 0;
}
