/*
 * Holds a fraction's whole part, numerator and denominator as display text, the form toStrFracNum
 * produces and the FracNum constructor parses.
 */
package com.GalriMex.fraccalc_free.FracNum;

public class StrFracNum {
	public String FullPart, Numerator, DeNominator;
	
	public StrFracNum(String FullPart, String Numerator, String DeNominator)
	{
		this.FullPart = FullPart;
		this.Numerator = Numerator;
		this.DeNominator = DeNominator;
	}
	
	public void Set(String FullPart, String Numerator, String DeNominator)
	{
		this.FullPart = FullPart;
		this.Numerator = Numerator;
		this.DeNominator = DeNominator;
	}

	public StrFracNum Clone()
	{
		return new StrFracNum(FullPart, Numerator, DeNominator);
	}
}
