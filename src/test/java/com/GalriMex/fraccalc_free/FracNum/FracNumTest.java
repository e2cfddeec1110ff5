/*
 * Checks FracNum sign rules on construction, reduction, taking out the whole part, the divisor and
 * multiple helpers and the four operations, comparing the raw stored fields printed by Str, so
 * normalisation done by constructors shows in the text.
 */
package com.GalriMex.fraccalc_free.FracNum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FracNumTest {

	private static String Str(FracNum FN)
	{
		return FN.FullPart + " " + FN.Numerator + "/" + FN.DeNominator;
	}

	@Test
	public void SetSignRule()
	{
		// знак целой части и числителя общий
		assertEquals("-1 -2/3", Str(new FracNum(-1, 2, 3)));
		assertEquals("-1 -2/3", Str(new FracNum(1, -2, 3)));
		// знак знаменателя переносится на дробь
		assertEquals("-1 -2/3", Str(new FracNum(1, 2, -3)));
		// нулевой числитель: знаменатель 1
		assertEquals("2 0/1", Str(new FracNum(2, 0, 5)));
		// из строк: пустые поля
		assertEquals("3 0/1", Str(new FracNum(new StrFracNum("3", "", ""))));
	}

	@Test
	public void ReduceAndFullPartOut()
	{
		FracNum FN = new FracNum(0, 6, 8);
		// Reduce returns whether it changed anything: 6/8 becomes 3/4, and a second call finds no
		// common divisor.
		assertTrue(FN.Reduce());
		assertEquals("0 3/4", Str(FN));
		assertFalse(FN.Reduce());

		FN = new FracNum(0, 7, 3);
		FN.FullPartOut();
		assertEquals("2 1/3", Str(FN));
		FN = new FracNum(0, -7, 3);
		FN.FullPartOut();
		assertEquals("-2 -1/3", Str(FN));
		// 6/3 is exactly 2, so the whole part grows from 1 to 3 and the zero numerator leaves
		// denominator 1.
		FN = new FracNum(1, 6, 3);
		FN.FullPartOut();
		assertEquals("3 0/1", Str(FN));
	}

	@Test
	public void NOD_NOK()
	{
		assertEquals(6, FracNum.GetNOD(12, -18));
		assertEquals(5, FracNum.GetNOD(0, 5));
		assertEquals(1, FracNum.GetNOD(7, 3));
		assertEquals(12, FracNum.GetNOK(4, 6));
		assertEquals(12, FracNum.GetNOK(-4, 6));
	}

	@Test
	public void SumMulDiv()
	{
		assertEquals("4 5/12", Str(new FracNum(1, 2, 3).Sum(new FracNum(2, 3, 4), true)));
		// 5/3 minus 11/4 is 20/12 minus 33/12, so -13/12 stays in the numerator here.
		assertEquals("0 -13/12", Str(new FracNum(1, 2, 3).Sub(new FracNum(2, 3, 4), false)));
		assertEquals("0 0/1", Str(new FracNum(1, 1, 2).Sum(new FracNum(-1, 1, 2), true)));
		assertEquals("-1 0/1", Str(new FracNum(1, 2, 3).Mul(new FracNum(0, -3, 5), false)));
		assertEquals("0 0/1", Str(new FracNum(0).Mul(new FracNum(2, 1, 3), true)));
		assertEquals("-1 -1/3", Str(new FracNum(1, 2, 3).Div(new FracNum(-1, 1, 4), true)));
	}
}
