package com.GalriMex.fraccalc_free.FracNum;

import static org.junit.Assert.assertEquals;

import com.GalriMex.fraccalc_free.Formula.MTex;

import org.junit.Test;

import java.util.ArrayList;

public class FN_FuncTest {

	// Текст шага: дробь {числитель/знаменатель}, скобки (...)
	public static String Str(Object o)
	{
		if (o instanceof MTex)
		{
			MTex mTex = (MTex) o;
			if (mTex.type == MTex.FT_FRAC) return "{" + Str(mTex.MF1) + "/" + Str(mTex.MF2) + "}";
			if (mTex.type == MTex.FT_BRACKETS) return "(" + Str(mTex.MF1) + ")";
			// Any other type prints only MF1, so MF2 never shows in the text.
			return Str(mTex.MF1);
		}
		// List elements are joined with no separator.
		if (o instanceof ArrayList)
		{
			String str = "";
			for (Object elem : (ArrayList<?>) o) str += Str(elem);
			return str;
		}
		// Anything else, null included, prints through String.valueOf.
		return String.valueOf(o);
	}

	// Все шаги решения через " | "
	public static String Steps(ArrayList<MTex> arrMTex)
	{
		String str = "";
		// The separator goes only between steps, so an empty list gives "".
		for (MTex mTex : arrMTex) str += (str.isEmpty() ? "" : " | ") + Str(mTex);
		return str;
	}

	// Решение, как в MainActivity.Calc: действие, сокращение, вынос целой части
	private static String Solve(char op, FracNum FN1, FracNum FN2)
	{
		ArrayList<MTex> arrMTex = new ArrayList<MTex>();
		// Any op other than '+' or '*' divides. Subtraction is passed as '+' with a negative
		// second number, and the steps then print '-'.
		FracNum FNRes = op == '+' ? FN_Func.OutPutSum(FN1, FN2, arrMTex)
				: op == '*' ? FN_Func.OutPutMul(FN1, FN2, arrMTex)
				: FN_Func.OutPutDiv(FN1, FN2, arrMTex);
		FN_Func.Reducing(FNRes, arrMTex);
		FN_Func.FullPartOut(FNRes, arrMTex);
		return Steps(arrMTex);
	}

	/**
	 * In the last case, 50000*60000 = 3000000000 exceeds int's 2147483647. The common denominator
	 * is their least common multiple, 300000, with multipliers 6 and 5.
	 */
	@Test
	public void SumSteps()
	{
		// общий знаменатель
		assertEquals("1{2/3}+2{3/4} | {4*(1*3+2)+3*(2*4+3)/12} | {53/12} | 4{5/12}",
				Solve('+', new FracNum(1, 2, 3), new FracNum(2, 3, 4)));
		// равные знаменатели, один знак
		assertEquals("{1/5}+2{3/5} | 2{4/5}", Solve('+', new FracNum(0, 1, 5), new FracNum(2, 3, 5)));
		// заём единицы из целой части и сокращение с целой частью
		assertEquals("3{1/4}-1{3/4} | 2{5/4}-1{3/4} | 1{2/4} | 1{2/2*2} | 1{1/2}",
				Solve('+', new FracNum(3, 1, 4), new FracNum(-1, 3, 4)));
		// заём, целая часть стала отрицательной
		assertEquals("1{1/5}-2{4/5} | {6/5}-2{4/5} | -2+{2/5} | {-2*5+2/5} | -{8/5} | -1{3/5}",
				Solve('+', new FracNum(1, 1, 5), new FracNum(-2, 4, 5)));
		// целые числа
		assertEquals("3-4 | -1", Solve('+', new FracNum(3), new FracNum(-4)));
		// дробные части взаимно уничтожаются, целая часть отрицательная
		assertEquals("{1/3}-2{1/3} | -2", Solve('+', new FracNum(0, 1, 3), new FracNum(-2, -1, 3)));
		// знаменатели больше 46340: общий знаменатель без переполнения
		assertEquals("{1/50000}+{1/60000} | {6*1+5*1/300000} | {11/300000}", Solve('+', new FracNum(0, 1, 50000), new FracNum(0, 1, 60000)));
	}

	@Test
	public void MulSteps()
	{
		// перекрёстное сокращение
		assertEquals("2{4/9}*1{3/4} | {2*9+4/9}*{1*4+3/4} | {22/9}*{7/4} | {11*2/9}*{7/2*2} | {11/9}*{7/2} | {77/18} | 4{5/18}",
				Solve('*', new FracNum(2, 4, 9), new FracNum(1, 3, 4)));
		// отрицательный множитель в скобках
		assertEquals("3{1/4}*(-1{3/4}) | {3*4+1/4}*{-1*4-3/4} | {13/4}*{-7/4} | -{91/16} | -5{11/16}",
				Solve('*', new FracNum(3, 1, 4), new FracNum(-1, 3, 4)));
		// произведение сокращается до целого
		assertEquals("{2/3}*{3/2} | 1", Solve('*', new FracNum(0, 2, 3), new FracNum(0, 3, 2)));
		// For whole operands there is one step, and a negative second factor is put in
		// parentheses.
		assertEquals("3*(-4) | -12", Solve('*', new FracNum(3), new FracNum(-4)));
	}

	/**
	 * In the first case, 1 1/6 / 2 3/8 = 7/6 * 8/19, cross-reduced by 2 to 7/3 * 4/19 = 28/57.
	 */
	@Test
	public void DivSteps()
	{
		// умножение на обратную дробь
		assertEquals("1{1/6}/2{3/8} | {1*6+1/6}/{2*8+3/8} | {7/6}/{19/8} | {7/6}*{8/19} | {7/3*2}*{4*2/19} | {7/3}*{4/19} | {28/57}",
				Solve('/', new FracNum(1, 1, 6), new FracNum(2, 3, 8)));
		// знак делителя переходит в числитель
		assertEquals("{-3/4}/{2/3} | {-3/4}*{3/2} | -{9/8} | -1{1/8}", Solve('/', new FracNum(0, -3, 4), new FracNum(0, 2, 3)));
		// целые числа
		assertEquals("6/4 | {6/4} | 1{2/4} | 1{2/2*2} | 1{1/2}", Solve('/', new FracNum(6), new FracNum(4)));
		// целое частное выводится один раз
		assertEquals("-6/(-1) | 6", Solve('/', new FracNum(-6), new FracNum(-1)));
		// A whole operand is written as n/1 once the other is a fraction: 2/(1/3) = 2/1 * 3/1 = 6.
		assertEquals("2/{1/3} | {2/1}/{1/3} | {2/1}*{3/1} | 6", Solve('/', new FracNum(2), new FracNum(0, 1, 3)));
	}

	// Сокращение и вынос целой части, как в конце MainActivity.Calc
	private static String Reduce(FracNum FN)
	{
		ArrayList<MTex> arrMTex = new ArrayList<MTex>();
		FN_Func.Reducing(FN, arrMTex);
		FN_Func.FullPartOut(FN, arrMTex);
		return Steps(arrMTex);
	}

	@Test
	public void ReducingAndFullPartOut()
	{
		// The common factor 2 is shown before the result 3/4.
		assertEquals("{3*2/4*2} | {3/4}", Reduce(new FracNum(0, 6, 8)));
		// сокращается до целого
		assertEquals("2", Reduce(new FracNum(0, 8, 4)));
		// The minus stays only on the whole part in the text, not on the fraction.
		assertEquals("-1{2/2*2} | -1{1/2}", Reduce(new FracNum(-1, -2, 4)));
		// 7/3 does not reduce, so the only step is taking out the whole part.
		assertEquals("2{1/3}", Reduce(new FracNum(0, 7, 3)));
		// правильная несократимая дробь: шагов нет
		assertEquals("", Reduce(new FracNum(0, 2, 3)));
	}
}
