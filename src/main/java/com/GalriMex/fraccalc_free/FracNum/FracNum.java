/*
 * Models a mixed number as a whole part, numerator and denominator, and does exact fraction
 * arithmetic on it. Every constructor and Clone go through Set, which keeps a normal form: the
 * whole part and numerator share one sign, a zero numerator has denominator 1, and the denominator
 * is positive. Sum, Mul and Div work on copies, so both operands stay unchanged. Each folds the
 * whole part into the numerator, combines, reduces by the greatest common divisor and may pull the
 * whole part back out. Sub negates and calls Sum; Div inverts the divisor and calls Mul.
 * StrFracNum carries the value as text in both directions.
 */
package com.GalriMex.fraccalc_free.FracNum;

public class FracNum {
	public int FullPart, Numerator, DeNominator;

	public FracNum(StrFracNum strFracNum)
	{
		int iFullPart = 0;
		// Any field that is not integer text falls back to 0, 0 and 1 respectively, so unparseable
		// input gives zero.
		try {iFullPart=Integer.parseInt(strFracNum.FullPart);} catch (NumberFormatException e) {}

		int iNum = 0;
		try {iNum=Integer.parseInt(strFracNum.Numerator);} catch (NumberFormatException e) {}

		int iDenom = 1;
		try {iDenom=Integer.parseInt(strFracNum.DeNominator);} catch (NumberFormatException e) {}
		
		Set(iFullPart, iNum, iDenom);
	}
	
	public FracNum(int FullPart)
	{
		this(FullPart, 0, 1);
	}
	
	public FracNum(int FullPart, int Numerator, int DeNominator)
	{
		Set(FullPart, Numerator, DeNominator);
	}
	
	public void Set(int FullPart, int Numerator, int DeNominator)
	{
		//Установка значений
		this.FullPart = FullPart;
		this.Numerator = Numerator;
		
		//Проверяем целую часть и числитель на одинаковые знаки
		if ((this.FullPart > 0)&&(this.Numerator < 0) || (this.FullPart < 0)&&(this.Numerator > 0))	
		{
			// Opposite signs are resolved by making both negative; for example, Set(2, -1, 3)
			// stores -2 and -1.
			if (this.FullPart > 0) this.FullPart *= -1;
			if (this.Numerator > 0) this.Numerator *= -1;
		}

		//ПРОВЕРКА НА РАВЕНСТВО НУЛЮ
		if (Numerator == 0)
		{
			// This tests the argument, not the field; only whether it is zero matters, and the
			// sign flip above cannot change that.
			this.DeNominator = 1;
		}
		else //Установка значения знаменателя
		{
			this.DeNominator = DeNominator;
		}

		//Проверка положительности знаменателя
		if (this.DeNominator < 0)	
		{
			// Flipping all three signs moves a negative denominator's sign onto the value: Set(2,
			// -1, -3) first becomes -2, -1, -3 and then 2, 1, 3.
			this.DeNominator *= -1;
			this.FullPart *= -1;
			this.Numerator *= -1;
		}
	}
	
	//Возвращает значение структуры в виде строк
	public StrFracNum toStrFracNum(boolean bForMul)
	{
		return toStrFracNum(bForMul, false);
	}
	public StrFracNum toStrFracNum(boolean bForMul, boolean bAddPlus)
	{
		String strFP="", strNum="", strDeNom="";

		// GetSign counts zero as positive, so zero prints as +0.
		if ((bAddPlus)&&(GetSign() == 1)) strFP = "+";
		
		if((this.FullPart == 0)&&(this.Numerator == 0))
		{
			strFP = strFP + "0";
			return new StrFracNum(strFP, "", "");
		}
		
		//Целая часть
		if (this.FullPart != 0) strFP += String.valueOf(this.FullPart);
		
		//Дробная часть выводится только при ненулевом числителе
		if (this.Numerator != 0)
		{
			// When there is a whole part it already carries the sign, so the numerator is printed
			// unsigned; for example, -2 1/3 gives "-2", "1", "3".
			if (this.FullPart != 0)	
				strNum = String.valueOf(Math.abs(Numerator));	
			else
			{
				// With no whole part, a negative fraction puts its minus in the whole-part slot
				// unless bForMul keeps it on the numerator: -1/3 gives "-", "1", "3" or "", "-1",
				// "3".
				if ((this.Numerator < 0)&&(!bForMul))
				{
					strFP = "-";
					strNum = String.valueOf(Math.abs(Numerator));
				}
				else strNum = String.valueOf(this.Numerator);
			}
			
			strDeNom = String.valueOf(DeNominator);
		}
		
		return new StrFracNum(strFP, strNum, strDeNom);
	}
	
	//Возвращает наибольший общий делитель
	public static int GetNOD(int Num1, int Num2)
	{
		// Runs Euclid's algorithm on absolute values; if one argument is zero the other's
		// magnitude is returned, and two zeros give 0. For example, GetNOD(12, -18) takes 18 mod
		// 12 = 6, then 12 mod 6 = 0, so the result is 6.
		if (Num1 < 0) Num1 = -Num1;
		if (Num2 < 0) Num2 = -Num2;
		
		if (Num1 < Num2) {final int Temp = Num1; Num1 = Num2; Num2 = Temp;};

		if (Num2 != 0)
			for(;;)
			{
				final int Rest = Num1 % Num2;
				if (Rest == 0)
				{
					Num1 = Math.abs(Num2);
					break;
				}
				else
				{
					Num1 = Num2;
					Num2 = Rest;
				}
			}
		return Num1;
	}
	
	//Возвращает наименьшее общее кратное
	public static int GetNOK(int Num1, int Num2)
	{
		// Divides before multiplying to keep the intermediate small: GetNOK(4, 6) is 4 / 2 * 6 =
		// 12.
		return Math.abs(Num1 / GetNOD(Num1, Num2) * Num2);
	}
	
	//Получает знак числа
	public int GetSign()
	{
		// The whole part decides the sign when it is nonzero, otherwise the numerator does; zero
		// is reported as 1.
		if(FullPart != 0)
		{
			if(FullPart > 0) return 1; 
			else if(FullPart < 0) return -1;
		}
		else
		{
			if(Numerator > 0) return 1; 
			else if(Numerator < 0) return -1;
		}
		
		return 1;
	}
	
	//Клонирование
	public FracNum Clone()
	{
		// The copy goes through the constructor, so Set normalizes it again.
		return new FracNum(FullPart, Numerator, DeNominator);
	}
	
	//Возвращает модуль числа
	public FracNum GetAbs()
	{
		FracNum Abs = Clone();
		// Both parts share one sign after Set, so taking both magnitudes gives the absolute value.
		Abs.FullPart = Math.abs(Abs.FullPart);
		Abs.Numerator = Math.abs(Abs.Numerator);
		return Abs;
	}
	
	//Меняем знак числа
	public FracNum Neg()
	{
		FracNum NegFracNum = Clone();
		
		if (NegFracNum.FullPart != 0) NegFracNum.FullPart *= -1;
		if (NegFracNum.Numerator != 0) NegFracNum.Numerator *= -1;
		
		return NegFracNum;
	}
	
	//Возвращаем равно ли число параметрам (однообразно ли числовое значение)
	public boolean Eq(int FullPart, int Numerator, int DeNominator) {
		// Compares stored fields, not values: 2/4 and 1/2 are unequal, and so are 1 1/2 and 0 3/2.
		return (this.FullPart == FullPart) && (this.Numerator == Numerator) && (this.DeNominator == DeNominator);
	}
	public boolean Eq(int FullPart) {
		return (this.FullPart == FullPart) && (Numerator ==0) && (DeNominator ==1);
	}
	public boolean Eq(FracNum FNum) {
		return (FullPart == FNum.FullPart) && (Numerator == FNum.Numerator) && (DeNominator == FNum.DeNominator);
	}
	
	//Преобразует обыкновенную дробь в число с плавающей запятой
	public float toFloat()
	{
		// The numerator carries the same sign as the whole part, so -2 1/3 adds -2 and about
		// -0.333.
		return FullPart + (float)Numerator/DeNominator;
	}
	
	//Перевод целой части в дробную
	public void FullPartIn()
	{
		// Because both parts share a sign, -2 1/3 becomes a numerator of -1 + -2*3 = -7 over 3.
		Numerator += FullPart*DeNominator;
		FullPart = 0;
	}
	
	//Перевод целой части из дробной
	public void FullPartOut()
	{
		// Integer division truncates toward zero, so -7/3 adds -2 to the whole part and leaves a
		// numerator of -1, keeping the shared sign.
		if (Math.abs(Numerator) >= DeNominator)
		{
			FullPart += Numerator/DeNominator;
			Numerator %= DeNominator;
			
			//Нулевой числитель - знаменатель сбрасывается в 1
			if (Numerator == 0) DeNominator = 1; 
		}
		
		//x/x
		if (Math.abs(Numerator) == DeNominator)
		{
			Set(Numerator/DeNominator, 0, 1);
		}
	}
	
	//Сокращение дроби
	public boolean Reduce()
	{
		boolean Reduced = true;
		// Only the fraction part is reduced. GetNOD returns 0 only when both are zero, and the
		// guards then skip both divisions. For example, 6/8 has divisor 2, becomes 3/4 and returns
		// true; 0/9 becomes 0/1.
		final int NOD = GetNOD(Numerator, DeNominator); 
		if (Numerator != 0) Numerator /= NOD; //0/9 без деления
		if (DeNominator != 0) DeNominator /= NOD; //x/0 тоже без деления

		if (  NOD <= 1)
		{
			Reduced = false;
		}
		return Reduced;
	}
	
	//Умножение
	public FracNum Mul(FracNum fracNum, boolean getFullPart)
	{
		FracNum FN1;

		// A zero operand short-circuits to 0/1 and skips the arithmetic.
		if (((FullPart == 0)&&(Numerator == 0)) || ((fracNum.FullPart == 0) && (fracNum.Numerator == 0)))
			FN1 = new FracNum(0,0,1);
		else
		{
			FN1 = Clone();

			final FracNum FN2 = fracNum.Clone();

			FN1.FullPartIn();
			FN2.FullPartIn();

			// Numerators carry the sign and denominators stay positive, so the product gets the
			// right sign.
			FN1.Numerator *= FN2.Numerator;
			FN1.DeNominator *= FN2.DeNominator;

			FN1.Reduce();
			
			// The whole part is pulled out when asked for or when the result is whole. For
			// example, 1 1/2 × 1 1/3 is 12/6, reduced to 2/1, which gives 2 either way; 1/2 × 3
			// stays 3/2 unless getFullPart turns it into 1 1/2.
			if ((getFullPart)||(FN1.Numerator % FN1.DeNominator == 0))
			{
				FN1.FullPartOut();
			}
		}
		return FN1;
	}
	
	//Умножение с числом
	public FracNum Mul(int FullPart, int Numerator, int DeNominator, boolean getFullPart)
	{
		return Mul(new FracNum(FullPart, Numerator, DeNominator), getFullPart);
	}
	
	//Сложение
	public FracNum Sum(FracNum fracNum, boolean getFullPart)
	{
		final FracNum FN1 = Clone();
		// Both values are brought to the least common denominator. For example, 1/4 + 1 1/6 has
		// NOK 12 and multipliers 3 and 2, so the numerator is 1*3 + 7*2 = 17; the result is 17/12,
		// or 1 5/12 with getFullPart.
		final int NOK = GetNOK(DeNominator, fracNum.DeNominator);

		final int AddMul1 = NOK/DeNominator;
		final int AddMul2 = NOK/fracNum.DeNominator;

		FN1.Numerator = ((FullPart*DeNominator + Numerator)*AddMul1) + ((fracNum.FullPart*fracNum.DeNominator + fracNum.Numerator)*AddMul2);
		FN1.DeNominator  = NOK;
		FN1.FullPart = 0; //Потому как уже учли

		if (FN1.Numerator == 0) FN1.DeNominator = 1; //Ноль надо как-то числить
		else
		{
			FN1.Reduce();
			if ((getFullPart)||(FN1.Numerator % FN1.DeNominator == 0)) FN1.FullPartOut();
		}

		return FN1;
	}
	
	//Сложение с числом
	public FracNum Sum(int FullPart, int Numerator, int DeNominator, boolean getFullPart)
	{
		return Sum(new FracNum(FullPart, Numerator, DeNominator), getFullPart);
	}
		
	//Вычитание
	public FracNum Sub(FracNum FracNum1, boolean getFullPart)
	{
		// Subtraction adds the negated operand, so it follows Sum's reduction and whole-part
		// rules.
		return Sum(FracNum1.Neg(), getFullPart);
	}

	//Вычитание с числом
	public FracNum Sub(int FullPart, int Numerator, int DeNominator, boolean getFullPart)
	{
		return Sub(new FracNum(FullPart, Numerator, DeNominator), getFullPart);
	}
	
	//Деление (переводится в умножение)
	public FracNum Div(FracNum fracNum, boolean getFullPart)
	{
		FracNum FN1;
		
		if ((FullPart == 0)&&(Numerator == 0)) FN1 = new FracNum(0,0,1);
		else
		{
			FN1 = Clone();

			final FracNum FN2 = fracNum.Clone();
			// The sign is read from the normalized divisor; after folding, the divisor's numerator
			// has this same sign.
			final int SignFN2 = FN2.GetSign();

			FN1.Numerator += FN1.FullPart*FN1.DeNominator;
			FN1.FullPart = 0;

			FN2.Numerator += FN2.FullPart*FN2.DeNominator;
			FN2.FullPart = 0;

			//Переворачиваем делитель, знак переносится в числитель
			final int Temp = FN2.Numerator; FN2.Numerator = FN2.DeNominator * SignFN2; FN2.DeNominator = Math.abs(Temp);

			// The inverted divisor keeps a positive denominator and moves the sign to the
			// numerator: 1/2 ÷ -1 1/3 turns -4/3 into -3/4 and multiplies to -3/8.
			FN1 = FN1.Mul(FN2, getFullPart);
		}

		return FN1;
	}
	
	//Деление числа
	public FracNum Div(int FullPart, int Numerator, int DeNominator, boolean getFullPart)
	{
		return Div(new FracNum(FullPart, Numerator, DeNominator), getFullPart);
	}
}
